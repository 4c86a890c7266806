/*
 * Speech callback that clears the owner's isSpeaking flag only when the text equals the expected
 * string. TextUtils.equals also counts two nulls as equal.
 */
package unnamed;

import android.text.TextUtils;

class ResultMatchListener implements SpeechResultCallback {
    final String expected;
    final CoachWorkoutFragment owner;

    ResultMatchListener(CoachWorkoutFragment coachWorkoutFragment, String string) {
        owner = coachWorkoutFragment;
        expected = string;
    }

    @Override
    public void onResult(String textResult) {
        if (TextUtils.equals(textResult, expected)) {
            owner.isSpeaking = false;
        }
    }
}
