/*
 * Runs once per second of the exercise, sharing ActionFragment's counters with CountdownTimerTask.
 * currentIndex counts every active tick. progressValue counts only the ticks of timed exercises or
 * exercises with tips on, and it drives the progress bar and the count text. When progressValue
 * reaches the action's time, a ding plays and finishWorkout ends the exercise. speakCount is
 * shared with the countdown for its last three numbers.
 */
package unnamed;

import com.cylalor.thirtydaylib.utils.SoundPlayer;
import com.zj.lib.tts.EventTracker;

import java.util.TimerTask;

/**
 * The exercise's one-second tick. A timed exercise counts its seconds up: "half time" at the half,
 * the last three seconds counted aloud, and at its end the exercise is done. Repetitions wait for
 * the user's "done". A few seconds in, the exercise's coach tip is spoken.
 */
class ExerciseTimerTask extends TimerTask {
    final ActionFragment fragment;

    ExerciseTimerTask(ActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // A page that is gone stops its ticks; while the sound dialog is open (countdown 11) the exercise waits.
        if (!fragment.isAdded()) {
            // The timers are stopped through the fragment, so a detached page stops ticking.
            fragment.cancelTimers();
            return;
        }
        if (!fragment.isActive() || fragment.isStopped || fragment.countdown == 11) {
            return;
        }
        fragment.currentIndex++;
        if (fragment.currentIndex == 3) {
            // Fires as currentIndex reaches 3, the third active tick.
            fragment.scheduleSpeech(false);
        }
        // Repetition exercises without tips stop here, so their bar stays still until the user
        // finishes them.
        if (!fragment.isTimed && !fragment.activityData.isTipsEnabled()) {
            return;
        }
        int total = fragment.activityData.getCurrentAction().time;
        fragment.progressValue++;
        fragment.progressBar.setProgress(fragment.progressValue);
        fragment.refreshCountText();
        int left = total - fragment.progressValue;
        // Example with time 30: tick 30 leaves 0, so the ding plays and the exercise ends, and the
        // return keeps a number from being spoken as well.
        if (left <= 0) {
            SoundPlayer.getInstance(fragment.getActivity()).playSound(SoundPlayer.dingSoundId);
            fragment.finishWorkout();
            return;
        }
        // Example: time 30 reaches half time at 15 with 15 left. Time 5 reaches 2 with 3 left,
        // which is skipped, so half time and the count do not overlap.
        if (fragment.progressValue == total / 2 && left > 3) {
            new HalfTimeHost(fragment).run();
        }
        // With time 30, progress values 27, 28 and 29 speak 3, 2 and 1.
        if (left <= 3) {
            speakCount(fragment, left);
        }
    }

    /** The last seconds aloud, or the countdown sound when the voice is off. */
    static void speakCount(BaseFragment fragment, int count) {
        // Takes a BaseFragment, so the countdown task can call it with its ActionFragment.
        if (!EventTracker.getInstance().isSpeakerMuted(fragment.getActivity())) {
            fragment.speakText(fragment.getActivity(), "" + count, false);
        } else {
            SoundPlayer.getInstance(fragment.getActivity()).playSound(SoundPlayer.countdownSoundId);
        }
    }
}
