/*
 * Adjusts the coach page's layout once its views are measured. When the countdown view's height
 * times 1.3 exceeds the next-action view's height, it enlarges the next-action view and fixes the
 * countdown width.
 */
package unnamed;

import com.cylalor.thirtydaylib.utils.DensityUtils;

class PageHeightAdjuster implements Runnable {
    final CoachWorkoutFragment owner;

    PageHeightAdjuster(CoachWorkoutFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Skips the adjustment when the fragment is no longer added, since its views and activity
        // may be gone.
        if (!owner.isAdded()) return;

        int stopwatchHeight = owner.countdownView.getHeight();
        int informationHeight = owner.nextActionView.getHeight();
        if (stopwatchHeight * 1.3 > informationHeight) {
            // Example: countdown 300 px and info 350 px gives 390 > 350, so the info view's height
            // becomes 350 + 100 = 450 and the countdown width becomes 90 dp.
            int newHeight = informationHeight + stopwatchHeight / 3;
            owner.nextActionView.getLayoutParams().height = newHeight;
            owner.countdownView.setWidth(DensityUtils.dpToPx(owner.getActivity(), 90));
        }
    }
}
