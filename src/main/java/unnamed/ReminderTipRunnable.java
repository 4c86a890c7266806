/*
 * A task meant to be posted for later. When run, it sets the tip text on the view that was
 * captured when it was built.
 */
package unnamed;

import android.widget.TextView;

/** Shows the dialog's hint that more reminders can be set on the reminders screen. */
class ReminderTipRunnable implements Runnable {
    final ReminderDialogHelper helper;
    final TextView textView;

    ReminderTipRunnable(ReminderDialogHelper helper, TextView textView) {
        this.helper = helper;
        this.textView = textView;
    }

    @Override
    public void run() {
        textView.setText(R.string.more_reminders_tip);
    }
}
