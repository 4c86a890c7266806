/*
 * Adds 20 seconds to the running rest countdown and redraws the countdown view. Unless no-limit is
 * set, it stores a preference flag and hides the button.
 */
package unnamed;

import android.view.View;

import com.obrobex.firebase_analytics.FirebaseEventLogger;
import com.cylalor.thirtydaylib.utils.UserPrefs;

/**
 * "+20 s": 20 more seconds of rest. Without the no-limit setting it may be used once per exercise,
 * and the button goes.
 */
class AddRestTimeClickListener implements View.OnClickListener {
    final RestTimerFragment fragment;
    final boolean noLimit;

    AddRestTimeClickListener(RestTimerFragment fragment, boolean noLimit) {
        this.fragment = fragment;
        this.noLimit = noLimit;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.isActive()) {
            return;
        }
        // Both counters grow by 20, so their difference, which is drawn as elapsed time, stays the
        // same. With total 30 and paused 10 the view shows 20 before and after; only the total
        // becomes 50.
        fragment.totalSeconds += 20;
        fragment.pausedSeconds += 20;
        // The view can be missing, for example before the layout is built. The counters still
        // change so the timer logic sees the extra time.
        if (fragment.countdownView != null) {
            fragment.countdownView.setSpeed(fragment.totalSeconds);
            fragment.countdownView.setElapsedSeconds(fragment.totalSeconds - fragment.pausedSeconds);
        }
        FirebaseEventLogger.logCustomEvent(fragment.getActivity(), "action_rest_add_time", "" + fragment.activityData.currentIndex);
        if (!noLimit) {
            // Once this flag is set, the rest screen can tell that the extra time was already used
            // for this exercise. INVISIBLE keeps the button's space, so the layout does not shift.
            UserPrefs.setPrefBoolean(fragment.getActivity(), "has_add_rest_time_curr_exercise", true);
            v.setVisibility(View.INVISIBLE);
        }
    }
}
