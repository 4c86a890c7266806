/*
 * Attached to the time picker's cancel event. Its empty body means that backing out leaves the
 * reminder's time and the stored list as they were.
 */
package rennodex.feeltheburn.burnfatworkout.utils.reminder;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    final ReminderAdapter adapter;

    DialogCancelListener(ReminderAdapter reminderAdapter) {
        adapter = reminderAdapter;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
