/*
 * Drives the rest countdown once a second through the fragment's pausedSeconds field. The
 * fragment's handler reads the same field to keep redrawing the ring, and reaching 0 hands off to
 * skipRest.
 */
package unnamed;

import com.cylalor.thirtydaylib.R;

import java.util.TimerTask;

/**
 * The rest's one-second tick: the last three seconds are counted aloud, and at 0 the next exercise
 * starts.
 */
class RestTickTask extends TimerTask {
    final RestTimerFragment fragment;

    RestTickTask(RestTimerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // A detached fragment stops its own timer, so the task is not run again against a page
        // that is gone.
        if (!fragment.isAdded()) {
            fragment.cancelTimer();
            return;
        }
        // Paused or inactive pages, or a count already at 0, leave the count alone. The tick never
        // goes negative and never starts the next exercise twice.
        if (!fragment.isActive() || fragment.paused || fragment.pausedSeconds <= 0) {
            return;
        }
        fragment.pausedSeconds--;
        // From 4 the count drops to 3, 2 and 1, each spoken. The tick that reaches 0 speaks the
        // start text instead.
        if (fragment.pausedSeconds > 0 && fragment.pausedSeconds <= 3) {
            ExerciseTimerTask.speakCount(fragment, fragment.pausedSeconds);
        } else if (fragment.pausedSeconds == 0) {
            fragment.speakText(fragment.getActivity(), fragment.getString(R.string.td_start), true);
            fragment.skipRest();
        }
    }
}
