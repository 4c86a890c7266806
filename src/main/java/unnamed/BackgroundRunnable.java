/*
 * Meant for a worker thread: it loads the tips of the fragment's current exercise.
 */
package unnamed;

/**
 * Reads the current exercise's frames ahead, off the main thread.
 */
class BackgroundRunnable implements Runnable {
    final ActionFragment fragment;

    BackgroundRunnable(ActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Checked when the runnable actually runs, since the fragment may have left after it was
        // posted.
        if (fragment.isActive()) {
            PlanHelper.getActionTips(fragment.getActivity(), fragment.activityData.getCurrentMeta().id);
        }
    }
}
