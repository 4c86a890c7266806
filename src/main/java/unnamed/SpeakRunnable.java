package unnamed;

import com.zj.lib.tts.EventTracker;

/**
 * Speaks the fragment's prompt unless the fragment is not ready or sound is muted for this
 * activity.
 */
class SpeakRunnable implements Runnable {
    final TtsFragment fragment;

    SpeakRunnable(TtsFragment ttsfragment) {
        this.fragment = ttsfragment;
    }

    @Override
    public void run() {
        try {
            if (!fragment.isActive()) {
                return;
            }

            if (!EventTracker.isAllSoundMuted(fragment.getActivity())) {
                final String text = fragment.getString(fragment.getReadyTextRes());
                // Set before speak so the fragment counts as speaking while the call runs;
                // KeyMatchCallback gets the text that was spoken.
                fragment.isSpeaking = true;
                fragment.speakTextWithCallback(fragment.getActivity(), text, true, new KeyMatchCallback(this, text));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
