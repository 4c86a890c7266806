/*
 * On dialog cancel, hides the keyboard at once and posts CancelDialogRunnable to a Handler on the
 * calling thread's looper, so the callback runs after onCancel has returned.
 */
package rennodex.feeltheburn.burnfatworkout.views.weightsetdialog;

import android.content.DialogInterface;
import android.os.Handler;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    final WeightDialog dialog;

    DialogCancelListener(WeightDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        dialog.hideKeyboard();
        //Deliver the cancel callback on the next loop pass.
        new Handler().post(new CancelDialogRunnable(this));
    }
}
