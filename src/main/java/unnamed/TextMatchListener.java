package unnamed;

import android.text.TextUtils;

/**
 * Clears the host's {@code isSpeaking} flag when the reported text equals the
 * expected phrase, ignoring case.
 */
class TextMatchListener implements SpeechResultCallback {

    final ActionFragment host;
    final String phrase;

    TextMatchListener(ActionFragment host, String phrase) {
        this.host = host;
        this.phrase = phrase;
    }

    @Override
    public void onResult(String spokenText) {
        if (phrase == null || spokenText == null) {
            return;
        }

        boolean matched = TextUtils.equals(
                spokenText.toLowerCase(),
                phrase.toLowerCase());

        if (matched) {
            host.isSpeaking = false;
        }
    }
}
