/*
 * Drives the ten-second countdown before an exercise, one run per timer tick, reading and writing
 * the counters of the ActionFragment it holds. The first tick triggers the spoken announcement.
 * Each tick then shows countdown and lowers it by one. At zero the counters are reset and control
 * passes to startExerciseTimer.
 */
package unnamed;

import android.view.View;

import com.cylalor.thirtydaylib.R;

import java.util.TimerTask;

/**
 * After the warm-up the exercise page counts down from 10 itself, with the exercise announced at
 * the start; at 0 the exercise starts.
 */
class CountdownTimerTask extends TimerTask {
    final ActionFragment fragment;

    CountdownTimerTask(ActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // A page that is gone stops its ticks; while the sound dialog is open (countdown 11) the countdown waits.
        if (!fragment.isAdded()) {
            fragment.cancelTimers();
            return;
        }
        if (!fragment.isActive() || fragment.isStopped || fragment.countdown == 11) {
            return;
        }
        // Post-increment: tickCount is 0 only on the first counted tick, so the announcement runs
        // once, synchronously on this timer thread, before the first number shows.
        if (fragment.tickCount++ == 0) {
            new ExerciseAnnouncementTask(fragment).run();
        }
        fragment.countdownLayout.setVisibility(View.VISIBLE);
        fragment.countdownText.setText("" + fragment.countdown);
        // The shown values run 10 down to 1 and then 0, so the start happens on the tick that
        // displays 0, eleven ticks after the first.
        if (fragment.countdown <= 0) {
            fragment.countdownLayout.setVisibility(View.GONE);
            // countdown goes back to 10 and tickCount to 0, so a later countdown on this fragment
            // starts fresh.
            fragment.countdownTimer.cancel();
            fragment.countdown = 10;
            fragment.tickCount = 0;
            fragment.activityData.warmUpDone = false;
            fragment.speakText(fragment.getActivity(), fragment.getString(R.string.td_start), false);
            fragment.startExerciseTimer();
            return;
        }
        // Only 3, 2 and 1 are voiced; 0 never gets here because it returned above.
        if (fragment.countdown <= 3) {
            ExerciseTimerTask.speakCount(fragment, fragment.countdown);
        }
        fragment.countdown--;
    }
}
