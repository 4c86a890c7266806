/*
 * Shows the activity's bottom bar and releases the GuideTipsManager instance, but only while the
 * fragment is still added and its bottomLayout is visible.
 */
package unnamed;

import com.cylalor.thirtydaylib.utils.DensityUtils;

class DelayedRateTask implements Runnable {
    final RestTimerFragment fragment;

    DelayedRateTask(RestTimerFragment owner) {
        this.fragment = owner;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Once the fragment is detached there is no activity or view to work on, so the task does
        // nothing.
        if (!this.fragment.isAdded()) {
            return;
        }
        if (DensityUtils.isViewVisible(this.fragment.bottomLayout)) {
            DensityUtils.setBottomBarShown(this.fragment.getActivity(), true);
            GuideTipsManager.getInstance().release();
        }
    }
}
