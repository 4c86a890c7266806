package unnamed;

import com.zj.lib.tts.EventTracker;
import com.cylalor.thirtydaylib.R;

class TtsPromptRunnable implements Runnable {
    final TtsPromptFragment owner;

    TtsPromptRunnable(TtsPromptFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            if (!owner.isActive()) {
                return;
            }
            // When the speaker is muted, nothing is spoken and neither field is updated.
            if (!EventTracker.getInstance().isSpeakerMuted(owner.getActivity())) {
                TtsPromptCallback listener = new TtsPromptCallback(TtsPromptRunnable.this);
                owner.ttsStarted = true;
                // The announced time is recorded before any prompt is queued.
                owner.announcedTime = owner.exerciseState.currentAction.time;

                owner.speak(owner.getActivity(), owner.buildSpeech(owner.getString(R.string.td_the_next)), false);
                owner.speak(owner.getActivity(), owner.buildSpeech(owner.exerciseState.getCurrentAction().time + ""), false);

                if (owner.exerciseState.isCurrentTimed() || owner.exerciseState.isTipsEnabled()) {
                    owner.speak(owner.getActivity(), owner.buildSpeech(owner.getString(R.string.td_seconds)), false);
                }

                // action prompt message
                owner.speak(owner.getActivity(), owner.buildSpeech(owner.exerciseState.getCurrentMeta().name), false, listener);
                // Alternating exercises announce half the time per side, so 20 is spoken as 10
                // each side.
                if (owner.exerciseState.getCurrentMeta().alternation) {
                    owner.speak(owner.getActivity(), owner.buildSpeech(owner.exerciseState.getCurrentAction().time / 2 + ""), false);
                    owner.speak(owner.getActivity(), owner.buildSpeech(owner.getString(R.string.td_each_side)), false, listener);
                }

            }
        } catch (Exception e) {
            // Any failure is only printed, so the runnable never throws.
            e.printStackTrace();
        }

    }
}
