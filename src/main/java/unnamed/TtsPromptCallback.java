/*
 * When a finished utterance is the translated name of the current exercise or the translated "each
 * side" phrase, isSpeaking is cleared. Any other finished text leaves the flag as it is.
 */
package unnamed;

import android.text.TextUtils;

import com.cylalor.thirtydaylib.R;

/**
 * The prompt's announcement of the first exercise ended (its name, or "each side"): the page is no
 * longer speaking.
 */
class TtsPromptCallback implements SpeechResultCallback {
    final TtsPromptRunnable owner;

    TtsPromptCallback(TtsPromptRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String text) {
        TtsPromptFragment fragment = owner.owner;
        // A fragment that is not active, or a null text, returns here before activityData or
        // getString are touched.
        if (!fragment.isActive() || text == null) {
            return;
        }
        if (TextUtils.equals(text, fragment.translate(fragment.activityData.getCurrentMeta().name))
                || TextUtils.equals(text, fragment.translate(fragment.getString(R.string.td_each_side)))) {
            fragment.isSpeaking = false;
        }
    }
}
