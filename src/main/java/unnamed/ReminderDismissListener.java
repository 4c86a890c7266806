/*
 * Wraps another dismiss listener. The shown flag is written first, so the dialog counts as shown
 * even when the wrapped listener is null or fails.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

/** The reminder dialog is shown once: its dismissal is recorded, then passed on. */
class ReminderDismissListener implements DialogInterface.OnDismissListener {
    final ReminderDialogHelper helper;
    final Context context;
    final DialogInterface.OnDismissListener listener;

    ReminderDismissListener(ReminderDialogHelper helper, Context context, DialogInterface.OnDismissListener listener) {
        this.helper = helper;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        PrefsHelper.putBoolean(context, "has_show_reminder_dialog", true);
        // A null wrapped listener is allowed; then only the flag is written.
        if (listener != null) {
            listener.onDismiss(dialog);
        }
    }
}
