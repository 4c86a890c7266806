/*
 * Handles the dialog's PREVIOUS button. It logs an analytics event and a debug line, calls
 * onConfirm on the profile listener if one is set, and then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;
import com.obrobex.firebase_analytics.FirebaseEventLogger;

class PreviousClickListener implements DialogInterface.OnClickListener {
       final  ProfileDialogFragment owner;

        PreviousClickListener(ProfileDialogFragment owner) {
            this.owner=owner;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            FirebaseEventLogger.logCustomEvent(this.owner.activity, "性别出生年月输入对话框", "点击PREVIOUS");
            DebugLog.log(this.owner.activity, "性别出生年月输入对话框-点击PREVIOUS");
            // Read into a local once, so the null check and the call use the same reference.
            ProfileDialogFragment.ProfileListener listener = this.owner.listener;
            if (listener != null) {
                listener.onConfirm();
            }
            // Runs even with no listener set, so the dialog always closes after PREVIOUS.
            this.owner.dismissSafely();
        }
    }
