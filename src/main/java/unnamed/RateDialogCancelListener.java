/*
 * Click handler for the feedback dialog's cancel button; it keeps the dialog to close and a
 * context for the event log.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.cylalor.thirtydaylib.utils.EventLogger;

/** The feedback text dialog's cancel: logs it and closes the dialog. */
class RateDialogCancelListener implements View.OnClickListener {
    final Dialog dialog;
    final Context context;

    RateDialogCancelListener(Dialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // The cancel is logged with an empty label before the dialog is dismissed.
        EventLogger.logEvent(context, "AppRate", "Cancel", "");
        dialog.dismiss();
    }
}
