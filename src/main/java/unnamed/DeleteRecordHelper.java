/*
 * Builds and shows a confirmation AlertDialog with the given title. The caller's OnDeleteListener
 * is handed to DeleteClickListener for the positive button.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * Asks before a workout record is deleted; the delete button tells the listener.
 */
class DeleteRecordHelper {
    interface OnDeleteListener {
        void onDelete();
    }

    static void show(Context context, String title, OnDeleteListener listener) {
        // The cancel button has no listener, so it only closes the dialog and the record stays.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(R.string.report_delete_tip)
                .setPositiveButton(R.string.report_delete, new DeleteClickListener(listener, context))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
