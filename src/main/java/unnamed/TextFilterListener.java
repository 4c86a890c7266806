/*
 * Speech callback that sets the RestTimerFragment's coachSpeaking flag to false when the result
 * matches the stored filter text, ignoring case.
 */
package unnamed;

import android.text.TextUtils;

class TextFilterListener implements SpeechResultCallback {
    final RestTimerFragment editor;
    final String filterText;

    TextFilterListener(RestTimerFragment editor, String filterText) {
        this.editor = editor;
        this.filterText = filterText;
    }

    @Override
    public void onResult(String text) {
        // A null text or filter never matches, so the flag is left unchanged.
        if (filterText != null && text != null && TextUtils.equals(text.toLowerCase(), filterText.toLowerCase())) {
            editor.coachSpeaking = false;
        }
    }
}
