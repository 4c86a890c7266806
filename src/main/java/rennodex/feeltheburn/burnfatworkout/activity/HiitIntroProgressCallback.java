/*
 * Progress callback that, when the tracked work completes, calls the intro activity's showAd; it
 * holds no state beyond that activity.
 */
package rennodex.feeltheburn.burnfatworkout.activity;

import unnamed.ProgressController;

/**
 * Once the data download ends, shows the exercises if the group is unlocked.
 */
class HiitIntroProgressCallback implements ProgressController.Callback {

    final HiitActionIntroActivity activity;

    HiitIntroProgressCallback(HiitActionIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        activity.showAd();
    }
}
