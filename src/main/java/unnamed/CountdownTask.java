/*
 * Runs one tick of a workout countdown for a CoachWorkoutFragment, decrementing its shared
 * progress field and redrawing its countdown view. A tick does nothing while the fragment is
 * inactive, cancels the timer once progress is 0 or the fragment is paused, and is skipped while
 * phase is 11. Any exception is printed and swallowed, so a failing tick does not end the timer's
 * thread.
 */
package unnamed;

import com.zj.lib.tts.EventTracker;
import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.utils.SoundPlayer;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final CoachWorkoutFragment fragment;

    CountdownTask(CoachWorkoutFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void run() {
        try {
            if (!fragment.isActive()) return;

            if (fragment.progress == 0 || fragment.paused) {
                fragment.cancelTimer();
                return;
            }

            if (fragment.phase == 11) return;

            if (fragment.progress != 0) {
                --fragment.progress;
                fragment.countdownView.invalidate();
            }

            // At 8 ticks left the preload thread starts, ahead of the final count.
            if (fragment.progress == 8) {
                fragment.startPreloadThread();
            }

            // The last 3 ticks speak the number unless the voice is muted, and otherwise play the
            // countdown beep if sound is on.
            if (fragment.progress>0 && fragment.progress <= 3) {
                if (!EventTracker.getInstance().isSpeakerMuted(fragment.getActivity())) {
                    fragment.speakText(fragment.getActivity(), "" + fragment.progress, false);
                } else {
                    if (!EventTracker.isAllSoundMuted(fragment.getActivity())) {
                        SoundPlayer.getInstance(fragment.getActivity()).playSound(SoundPlayer.countdownSoundId);
                    }
                }
            }

            // Only the tick that goes from 1 to 0 speaks the start text, and the next tick sees 0
            // and cancels the timer. Starting from 4, the ticks say 3, 2, 1, then the start text.
            if (fragment.progress == 0) {
                fragment.speakText(fragment.getActivity(), fragment.getString(R.string.td_start), false);
            }

            if (fragment.progress>3) {
                boolean tipShown = fragment.coachTipShown;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
