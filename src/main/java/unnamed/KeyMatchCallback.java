package unnamed;

import android.text.TextUtils;

class KeyMatchCallback implements SpeechResultCallback {
       final SpeakRunnable owner;
        final String key;

        KeyMatchCallback(final SpeakRunnable owner, String str) {
            this.owner=owner;
            key=str;
        }

        @Override
        public void onResult(String s) {
            // Compare against the translated key, since the callback reports translated text.
            if (TextUtils.equals(owner.fragment.translate(key), s)) {
                owner.fragment.isSpeaking = false;
            }
        }
    }
