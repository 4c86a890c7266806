/*
 * Calls getActionTips for the current exercise's id and discards the result. It first checks that
 * the fragment is still active.
 */
package unnamed;

/**
 * Reads the next exercise's frames ahead, off the main thread.
 */
class RestBackgroundRunnable implements Runnable {
    final RestTimerFragment fragment;

    RestBackgroundRunnable(RestTimerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isActive()) {
            PlanHelper.getActionTips(fragment.getActivity(), fragment.activityData.getCurrentMeta().id);
        }
    }
}
