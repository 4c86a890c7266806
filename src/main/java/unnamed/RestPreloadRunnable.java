/*
 * Builds the announcement as a chain of speech calls. Only the first call passes true and the rest
 * pass false. The name and the each-side phrase carry a shared CoachTipHost as their callback.
 */
package unnamed;

import com.cylalor.thirtydaylib.R;
import com.zj.lib.tts.EventTracker;

/**
 * As the rest begins it announces the next exercise: "the next", its count, "seconds" for
 * timed ones, its name, and for two-sided exercises the count per side; its coach tip follows.
 */
class RestPreloadRunnable implements Runnable {
    final RestTimerFragment fragment;

    RestPreloadRunnable(RestTimerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            // Nothing is said while the fragment is inactive or all sound is muted.
            if (!fragment.isActive() || EventTracker.isAllSoundMuted(fragment.getActivity())) {
                return;
            }
            CoachTipHost host = new CoachTipHost(this);
            ActionMeta meta = fragment.activityData.getCurrentMeta();
            int count = fragment.activityData.getCurrentAction().time;
            fragment.speakText(fragment.getActivity(), fragment.getString(R.string.td_the_next), true);
            fragment.speakText(fragment.getActivity(), "" + count, false);
            // Tips mode counts as timed, so in that mode "seconds" is spoken and the per-side
            // count is skipped.
            boolean timed = fragment.activityData.isCurrentTimed() || fragment.activityData.isTipsEnabled();
            if (timed) {
                fragment.speakText(fragment.getActivity(), fragment.getString(R.string.td_seconds), false);
            }
            fragment.speakTextWithCallback(fragment.getActivity(), meta.name, false, host);
            if (!timed && meta.alternation) {
                // The count is halved with integer division, so 15 gives 7 per side.
                fragment.speakText(fragment.getActivity(), "" + count / 2, false);
                fragment.speakTextWithCallback(fragment.getActivity(), fragment.getString(R.string.td_each_side), false, host);
            }
        } catch (Exception e) {
            // Any failure is printed, and whatever remains of the announcement is not spoken.
            e.printStackTrace();
        }
    }
}
