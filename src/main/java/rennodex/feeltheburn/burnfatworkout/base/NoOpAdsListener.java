/*
 * Progress callback for the thirty-day plan manager; both methods are empty, so progress and
 * resume events are ignored.
 */
package rennodex.feeltheburn.burnfatworkout.base;

import com.cylalor.thirtydaylib.ThirtyDayManager;

class NoOpAdsListener implements ThirtyDayManager.ProgressCallback {
    final App app;

    NoOpAdsListener(App app) {
        this.app = app;
    }

    @Override
    public void onProgress(String s, String s1) {
    }

    @Override
    public void onResume() {
    }
}
