/*
 * Speaks the announcement of the next exercise through the coach fragment's speech calls. It stops
 * early when the fragment is inactive or all sound is muted, and it catches every exception so the
 * runnable never throws.
 */
package unnamed;

import com.zj.lib.tts.EventTracker;
import com.cylalor.thirtydaylib.R;

class VoiceFragmentHolder implements Runnable {
    final CoachWorkoutFragment fragment;

    VoiceFragmentHolder(CoachWorkoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            if (!fragment.isActive()) {
                return;
            }

            if (EventTracker.isAllSoundMuted(fragment.getActivity())) {
                return;
            }

            {
                SpeechResultHandler handler = new SpeechResultHandler(this);

                // The tip is marked as shown and the step name is stored before any speech is
                // queued.
                fragment.coachTipShown = true;
                fragment.stepName = fragment.activityData.getCurrentMeta().name;
                fragment.speakText(fragment.getActivity(), fragment.getString(R.string.td_the_next), false);
                // The count is the current action's time spoken as plain text, for example "30".
                fragment.speakText(fragment.getActivity(), "" + fragment.activityData.getCurrentAction().time, false);
                // The seconds word is added when the exercise is timed or tips are enabled.
                if (fragment.activityData.isCurrentTimed() || fragment.activityData.isTipsEnabled()) {
                    fragment.speakText(fragment.getActivity(), fragment.getString(R.string.td_seconds), false);
                }
                // The same handler gets the callback for the name and, for alternating exercises,
                // for the each-side phrase.
                fragment.speakTextWithCallback(fragment.getActivity(), fragment.activityData.getCurrentMeta().name, false, handler);
                // Applies only to untimed alternating exercises with tips off; a time of 20 is
                // spoken as 10.
                if (!fragment.activityData.isCurrentTimed() && !fragment.activityData.isTipsEnabled() && fragment.activityData.getCurrentMeta().alternation) {
                    // alternating exercises are announced per side
                    fragment.speakText(fragment.getActivity(), "" + fragment.activityData.getCurrentAction().time / 2, false);
                    fragment.speakTextWithCallback(fragment.getActivity(), fragment.getString(R.string.td_each_side), false, handler);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
