/*
 * Speaks the pre-exercise announcement once; CountdownTimerTask calls it synchronously on the
 * countdown's first tick. It queues phrases in a fixed order: ready, next, the amount, optionally
 * seconds, the exercise name, and for two-sided moves the half amount and each side. A
 * SpeechDoneListener is attached to the name phrase. Example: a two-sided move with time 15
 * announces 15, the name, then 7 for each side, since integer division drops the remainder.
 */
package unnamed;

import com.zj.lib.tts.EventTracker;
import com.cylalor.thirtydaylib.R;

class ExerciseAnnouncementTask implements Runnable {
    final ActionFragment fragment;

    ExerciseAnnouncementTask(ActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Any exception while building or queuing speech is printed and swallowed, so the
        // countdown tick that called this carries on.
        try {

            // The task may run after the fragment is gone, so it stops early then.
            if (!this.fragment.isActive()) {
                return;
            }

            // Nothing is spoken while muted, and isSpeaking stays unchanged.
            if (!EventTracker.isAllSoundMuted(fragment.getActivity())) {
                String readyText = fragment.getString(R.string.td_ready_to_go);
                // Set before any speech is queued, so the listener sees it already true.
                fragment.isSpeaking = true;
                SpeechDoneListener listener = new SpeechDoneListener(this);
                fragment.speakText(fragment.getActivity(), readyText, true);
                fragment.speakText(fragment.getActivity(), fragment.getString(R.string.td_the_next), false);
                // The amount is spoken as the bare number taken from getCurrentAction().time.
                fragment.speakText(fragment.getActivity(), "" + fragment.activityData.getCurrentAction().time, false);
                // The word for seconds follows only for timed exercises or when tips are on, the
                // same two cases in which ExerciseTimerTask counts its progress.
                if (fragment.activityData.isCurrentTimed() || fragment.activityData.isTipsEnabled()) {
                    fragment.speakText(fragment.getActivity(), fragment.getString(R.string.td_seconds), false);
                }
                // The same listener is attached here and to the "each side" phrase, so for
                // two-sided exercises it may be notified twice.
                fragment.speakTextWithCallback(fragment.getActivity(), fragment.activityData.getCurrentMeta().name, false, listener);
                // exercises done on both sides announce half the amount for each side
                if (fragment.activityData.getCurrentMeta().alternation) {
                    // Half the amount is announced per side, for example 20 becomes 10.
                    fragment.speakText(fragment.getActivity(), "" + fragment.activityData.getCurrentAction().time / 2, false);
                    fragment.speakTextWithCallback(fragment.getActivity(), fragment.getString(R.string.td_each_side), false, listener);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
