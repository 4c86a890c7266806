/*
 * Handles rewarded-video events for its host. It records analytics, keeps the host's isLoading and
 * rewarded flags current, and forwards failure, close and reward to the host's listener when one
 * is set. After a load failure or a close it also releases the ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.cylalor.thirtydaylib.utils.ads.FullAdTracker;
import com.obrobex.firebase_analytics.FirebaseEventLogger;

class RewardAdListener implements VideoAdListener {
    RewardAdListener(RewardAdHost owner) {
        this.owner= owner;
    }

    final RewardAdHost owner;

        @Override
        public void onAdLoadFailed(Context context, AdInfo adInfo) {
            FirebaseEventLogger.logCustomEvent(context, "library", "激励视频加载失败");
            this.owner.isLoading = false;
            if (this.owner.listener != null) {
                this.owner.listener.onFailure();
            }
            // release needs an Activity, so when the event's context is not one, the ad is not
            // released here.
            if (context instanceof Activity) {
                this.owner.release((Activity) context);
            }
        }

        @Override
        public void onAdLoaded(Context context) {
            this.owner.isLoading = false;
            FirebaseEventLogger.logCustomEvent(context, "library", "激励视频加载成功");
        }

        @Override
        public void onAdClosed(Context context) {
            FullAdTracker.getInstance().onFullAdShown(context);
            if (this.owner.listener != null) {
                this.owner.listener.onClose();
            }
            if (context instanceof Activity) {
                this.owner.release((Activity) context);
            }
        }

        @Override
        public void onRewarded(Context context) {
            // Set before the listener is told, so the flag is already true inside onSuccess.
            this.owner.rewarded = true;
            FirebaseEventLogger.logCustomEvent(context, "library", "激励视频看完视频");
            if (this.owner.listener != null) {
                this.owner.listener.onSuccess();
            }
        }
    }
