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
        if (!fragment.isActive() || text == null) {
            return;
        }
        String last = fragment.exerciseState.getCurrentMeta().alternation
                && !fragment.exerciseState.isCurrentTimed() && !fragment.exerciseState.isTipsEnabled()
                ? fragment.getString(R.string.td_each_side) : fragment.exerciseState.getCurrentMeta().name;
        if (TextUtils.equals(text, fragment.translate(last))) {
            fragment.handler.postDelayed(new CoachTipRunnable2(this), 1000);
        }
    }
}
