/*
 * Runnable for a background thread: while the fragment is active, it asks PlanHelper for the tips
 * of the current action's meta id and drops the result, so only the loading counts.
 */
package unnamed;

/**
 * Reads the first exercise's frames ahead, off the main thread, while the ready page counts down.
 */
class PreferenceOwner implements Runnable {
    final CoachWorkoutFragment fragment;

    PreferenceOwner(CoachWorkoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isActive()) {
            PlanHelper.getActionTips(fragment.getActivity(), fragment.activityData.getCurrentMeta().id);
        }
    }
}
