/*
 * Speaks the announcement for the upcoming exercise. If the fragment is active and the speaker is
 * not muted, it speaks "the next", the action's time, "seconds" when the action is timed or tips
 * are enabled, and then the action's name. For an alternating action it also speaks half the time
 * followed by "each side". A time of 20 therefore yields "20" and then "10" each side. The
 * TtsPromptCallback is attached only to the final utterance.
 */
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
                // Both flags below are left unset when the fragment is inactive or the speaker is
                // muted.
                return;
            }
            if (!EventTracker.getInstance().isSpeakerMuted(owner.getActivity())) {
                TtsPromptCallback listener = new TtsPromptCallback(TtsPromptRunnable.this);
                owner.ttsStarted = true;
                // The announced time is recorded before any speech is queued.
                owner.announcedTime = owner.activityData.currentAction.time;

                owner.speakText(owner.getActivity(), owner.getString(R.string.td_the_next), false);
                owner.speakText(owner.getActivity(), owner.activityData.getCurrentAction().time + "", false);

                if (owner.activityData.isCurrentTimed() || owner.activityData.isTipsEnabled()) {
                    owner.speakText(owner.getActivity(), owner.getString(R.string.td_seconds), false);
                }

                // action prompt message
                if (owner.activityData.getCurrentMeta().alternation) {
                    owner.speakText(owner.getActivity(), owner.activityData.getCurrentMeta().name, false);
                } else {
                    // A non-alternating action ends here, so the callback goes on the name.
                    owner.speakTextWithCallback(owner.getActivity(), owner.activityData.getCurrentMeta().name, false, listener);
                }
                if (owner.activityData.getCurrentMeta().alternation) {
                    // Integer division rounds an odd time down, so 15 becomes 7.
                    owner.speakText(owner.getActivity(), owner.activityData.getCurrentAction().time / 2 + "", false);
                    owner.speakTextWithCallback(owner.getActivity(), owner.getString(R.string.td_each_side), false, listener);
                }

            }
        } catch (Exception e) {
            // Any failure during the announcement is printed and swallowed, so the runnable never
            // throws.
            e.printStackTrace();
        }

    }
}
