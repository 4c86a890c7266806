/*
 * Load callback for the reward screen's ad; it only touches ActivityRewardAd's rewardContainer and
 * finish.
 */
package rennodex.feeltheburn.burnfatworkout.activity;

import android.content.Context;
import android.view.View;

import unnamed.AdInfo;
import unnamed.AdLoadCallback;

/**
 * Puts the reward screen's ad card into its container; with no card to show the screen closes.
 */
class RewardAdListener implements AdLoadCallback {
    final ActivityRewardAd activity;

    RewardAdListener(ActivityRewardAd activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Context context, View view) {
        // A null view or a null container is ignored; otherwise any earlier card is removed so
        // only one shows.
        if (view != null && activity.rewardContainer != null) {
            activity.rewardContainer.removeAllViews();
            activity.rewardContainer.addView(view);
        }
    }

    @Override
    public void onAdLoadFailed(Context context, AdInfo adInfo) {
        activity.finish();
    }

    /**
     * Clicks need no handling here.
     */
    @Override
    public void onAdClicked(Context context) {
    }
}
