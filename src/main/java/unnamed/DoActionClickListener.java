/*
 * Handles a click by logging one event to the event logger, Firebase and the debug log, then
 * asking the CoachWorkoutFragment to show its quit dialog.
 */
package unnamed;

import android.view.View;

import com.cylalor.thirtydaylib.utils.EventLogger;
import com.obrobex.firebase_analytics.FirebaseEventLogger;

class DoActionClickListener implements View.OnClickListener {
    final CoachWorkoutFragment fragment;

    DoActionClickListener(CoachWorkoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored while the fragment reports itself as not active, so nothing is logged
        // and no dialog appears.
        if (!this.fragment.isActive()) {
            return;
        }
        EventLogger.logEvent(this.fragment.getActivity(), "DoActionActivity", "准备界面点击声音", "");
        FirebaseEventLogger.logClick(this.fragment.getActivity(), "DoActionActivity-准备界面点击声音");
        DebugLog.log(this.fragment.getActivity(), "DoActionActivity-准备界面点击声音");
        this.fragment.showQuitDialog();
    }
}
