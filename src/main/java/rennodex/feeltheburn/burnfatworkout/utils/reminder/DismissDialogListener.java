/*
 * Delete dialog's Cancel button: it only closes the dialog, so the reminder stays in the list and
 * nothing is saved.
 */
package rennodex.feeltheburn.burnfatworkout.utils.reminder;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final ReminderAdapter adapter;

    DismissDialogListener(ReminderAdapter reminderAdapter) {
        adapter = reminderAdapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }
}
