/*
 * Clears the owning fragment's speaking flag once the reported utterance id equals the translated
 * form of the stored key; other ids leave it set.
 */
package unnamed;

import android.text.TextUtils;

class KeyMatchCallback implements SpeechResultCallback {
       final SpeakRunnable owner;
        final String key;

        KeyMatchCallback(final SpeakRunnable owner, String key) {
            this.owner=owner;
            this.key=key;
        }

        @Override
        public void onResult(String utteranceId) {
            if (TextUtils.equals(owner.fragment.translate(key), utteranceId)) {
                owner.fragment.isSpeaking = false;
            }
        }
    }
