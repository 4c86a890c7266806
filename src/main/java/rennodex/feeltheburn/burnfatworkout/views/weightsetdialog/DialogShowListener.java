/*
 * Once the dialog is shown, keeps the positive button (-1 is DialogInterface.BUTTON_POSITIVE) for
 * WeightTextWatcher to enable or disable, then posts the keyboard display to the next loop pass.
 */
package rennodex.feeltheburn.burnfatworkout.views.weightsetdialog;

import android.content.DialogInterface;
import android.os.Handler;

//Related to WeightDialog
class DialogShowListener implements DialogInterface.OnShowListener {
    final WeightDialog dialog;

    DialogShowListener(WeightDialog dialog) {
        this.dialog = dialog;
    }

    public void onShow(DialogInterface dialogInterface) {
        dialog.confirmButton = dialog.getButton(-1);
        new Handler().post(new ShowKeyboardRunnable(this));
    }
}
