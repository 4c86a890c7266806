/*
 * Clears the owning fragment's speaking flag when the reported result equals the translated
 * half-time prompt; any other result leaves the flag unchanged.
 */
package unnamed;

import android.text.TextUtils;

import com.cylalor.thirtydaylib.R;

class HalfTimeCallback implements SpeechResultCallback {
    HalfTimeCallback(final HalfTimeHost owner) {
        this.owner=owner;
    }
    final HalfTimeHost owner;

        @Override
        public void onResult(String s) {
            if (TextUtils.equals(s, owner.fragment.translate(owner.fragment.getString(R.string.td_v_half_time)))) {
                owner.fragment.isSpeaking = false;
            }
        }
    }
