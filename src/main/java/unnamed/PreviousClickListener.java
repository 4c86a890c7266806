package unnamed;

import android.content.DialogInterface;
import com.obrobex.firebase_analytics.FirebaseEventLogger;

class PreviousClickListener implements DialogInterface.OnClickListener {
       final  GenderDialog owner;

        PreviousClickListener(GenderDialog owner) {
            this.owner=owner;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            FirebaseEventLogger.logEvent(this.owner.context, "性别出生年月输入对话框", "点击PREVIOUS");
            DebugLog.log(this.owner.context, "性别出生年月输入对话框-点击PREVIOUS");
            GenderDialog.Listener listener = this.owner.listener;
            if (listener != null) {
                listener.onPrevious();
            }
            // Runs even with no listener set, so the dialog is always shown again after PREVIOUS.
            this.owner.showAgain();
        }
    }
