/*
 * Handles a dialog button by logging a delete-record click to Firebase and then calling the
 * OnDeleteListener's onDelete; which button was pressed is not checked.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import com.obrobex.firebase_analytics.FirebaseEventLogger;

final class DeleteClickListener implements DialogInterface.OnClickListener {
    final DeleteRecordHelper.OnDeleteListener listener;
    final Context context;

    DeleteClickListener(DeleteRecordHelper.OnDeleteListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // With a null listener the click does nothing at all, not even the analytics log.
        if (this.listener != null) {
            FirebaseEventLogger.logClick(this.context, "删除运动记录");
            this.listener.onDelete();
        }
    }
}
