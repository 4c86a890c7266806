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
            // Skips the announcement when the fragment is not ready or speech is muted, leaving
            // coachTipShown unset.
            if (!fragment.isReady()) {
                return;
            }

            if (EventTracker.isAllSoundMuted(fragment.getActivity())) {
                return;
            }

            {
                SpeechResultHandler handler = new SpeechResultHandler(this);

                fragment.coachTipShown = true;
                fragment.stepName = fragment.exerciseState.getCurrentMeta().name;
                // Utterances are queued in order: "the next", the count, "seconds" for timed
                // steps, then the exercise name.
                fragment.speak(fragment.getActivity(), fragment.buildSpeech(fragment.getString(R.string.td_the_next)), false);
                fragment.speak(fragment.getActivity(), fragment.buildSpeech("" + fragment.exerciseState.getCurrentAction().time), false);
                if (fragment.exerciseState.isCurrentTimed() || fragment.exerciseState.isTipsEnabled()) {
                    fragment.speak(fragment.getActivity(), fragment.buildSpeech(fragment.getString(R.string.td_seconds)), false);
                }
                // The handler is attached to the name utterance, and again to the final "each
                // side" utterance when one is spoken.
                fragment.speak(fragment.getActivity(), fragment.buildSpeech(fragment.exerciseState.getCurrentMeta().name), false, handler);
                // Alternating counted exercises speak half the count, e.g. 20 becomes 10 each
                // side.
                if (!fragment.exerciseState.isCurrentTimed() && !fragment.exerciseState.isTipsEnabled() && fragment.exerciseState.getCurrentMeta().alternation) {
                    // alternating exercises are announced per side
                    fragment.speak(fragment.getActivity(), fragment.buildSpeech("" + fragment.exerciseState.getCurrentAction().time / 2), false);
                    fragment.speak(fragment.getActivity(), fragment.buildSpeech(fragment.getString(R.string.td_each_side)), false, handler);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
