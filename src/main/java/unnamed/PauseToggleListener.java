/*
 * A click handler that toggles a CoachWorkoutFragment between phase 11 and phase 10, swaps the
 * button icon between play and pause, and logs the click. It does nothing while the fragment is
 * not added.
 */
package unnamed;

import android.view.View;

import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.utils.EventLogger;
import com.cylalor.thirtydaylib.utils.ThirtyDayUtils;
import com.obrobex.firebase_analytics.FirebaseEventLogger;

class PauseToggleListener implements View.OnClickListener {
    final CoachWorkoutFragment fragment;
    PauseToggleListener(CoachWorkoutFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        if (!this.fragment.isAdded()) {
            return;
        }

        // From phase 11 it moves to 10, shows the pause icon, sets the countdown's elapsed seconds
        // to total minus progress (30 and 12 give 18), and logs a rest-pause event naming day,
        // index and action. From any other phase it moves to 11, shows the play icon and stamps
        // lastTime.
        if (this.fragment.phase == 11) {
            this.fragment.phase = 10;
            this.fragment.pauseFab.setImageResource(R.drawable.td_fab_pause);
            if (this.fragment.countdownView != null) {
                this.fragment.countdownView.setElapsedSeconds(this.fragment.totalSeconds - this.fragment.progress);
            }


            FirebaseEventLogger.logCustomEvent(this.fragment.getActivity(), "action_rest_pause", ThirtyDayUtils.getDayPos(this.fragment.getActivity()) + "-" + this.fragment.activityData.currentIndex + "-" + this.fragment.activityData.currentAction.actionId);
        } else {
            this.fragment.phase = 11;
            this.fragment.pauseFab.setImageResource(R.drawable.td_fab_play);
            this.fragment.lastTime = System.currentTimeMillis();
        }

        // Both of these events are logged on every click, whichever way the toggle went.
        EventLogger.logEvent(this.fragment.getActivity(), "DoActions页面", "休息页面暂停", "");
        FirebaseEventLogger.logClick(this.fragment.getActivity(), "ReadyFragment-休息页面暂停");
    }
}
