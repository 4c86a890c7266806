/*
 * Clears the host's waitingForResult flag when a reported value equals
 * host.resolve(expectedValue). TextUtils.equals counts two nulls as equal, and a mismatch leaves
 * the flag as it was.
 */
package unnamed;

import android.text.TextUtils;

class ValueMatchCallback implements SpeechResultCallback {
    final PendingValueCheck owner;
    final String expectedValue;


    ValueMatchCallback(PendingValueCheck owner, String expectedValue) {
        this.owner = owner;
        this.expectedValue = expectedValue;
    }

    @Override
    public void onValue(String s) {
        if (TextUtils.equals(owner.host.resolve(expectedValue), s)) {
            owner.host.waitingForResult = false;
        }
    }
}
