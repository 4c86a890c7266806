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
        public void onValue(String s) {
            // Compare against the translated key, since the callback reports translated text.
            if (TextUtils.equals(owner.owner.translate(key), s)) {
                owner.owner.savedIndex = false;
            }
        }
    }
