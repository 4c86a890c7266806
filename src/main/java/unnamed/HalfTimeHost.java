/*
 * A Runnable that speaks the half-time phrase through the fragment and hands over a
 * HalfTimeCallback to follow the speech.
 */
package unnamed;

import com.cylalor.thirtydaylib.R;

/**
 * Says "half time" in the middle of a timed exercise.
 */
class HalfTimeHost implements Runnable {
    final ActionFragment fragment;

    HalfTimeHost(ActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // This is skipped when the fragment is no longer active at the moment the runnable runs.
        if (!fragment.isActive()) {
            return;
        }
        // Set before speaking starts, so isSpeaking is already true while the phrase plays.
        fragment.isSpeaking = true;
        fragment.speakTextWithCallback(fragment.getActivity(), fragment.getString(R.string.td_v_half_time), false,
                new HalfTimeCallback(this));
    }
}
