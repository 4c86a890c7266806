/*
 * Receives the text of each utterance that finishes and compares it with the phrase the rest page
 * announces last. Only a match schedules the tip.
 */
package unnamed;

import android.text.TextUtils;

import com.cylalor.thirtydaylib.R;

/**
 * The rest's announcement of the next exercise ended (its name, or "each side"): its coach tip is
 * spoken a second later.
 */
class CoachTipHost implements SpeechResultCallback {
    final RestPreloadRunnable parent;

    CoachTipHost(RestPreloadRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(String text) {
        RestTimerFragment fragment = parent.fragment;
        // A null text or an inactive fragment ends the call with nothing scheduled.
        if (!fragment.isActive() || text == null) {
            return;
        }
        // The each-side phrase is used only for an alternating exercise counted by reps while tips
        // are off; in every other case it is the exercise name.
        String last = fragment.activityData.getCurrentMeta().alternation
                && !fragment.activityData.isCurrentTimed() && !fragment.activityData.isTipsEnabled()
                ? fragment.getString(R.string.td_each_side) : fragment.activityData.getCurrentMeta().name;
        // The text is compared with the translated phrase, so the ending of any other utterance
        // schedules nothing.
        if (TextUtils.equals(text, fragment.translate(last))) {
            // Delayed 1000 ms on the fragment's handler, so it runs on that handler's thread.
            fragment.handler.postDelayed(new CoachTipRunnable2(this), 1000);
        }
    }
}
