/*
 * Forwards one VideoAdLoader's adapter callbacks to its adListener, and skips each forward when no
 * listener is set.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * Passes a rewarded video adapter's events on to the loader's listener: a failure moves on to the
 * next request, and a click (how the adapters report the reward) is the reward.
 */
class VideoAdListenerAdapter implements AdListenerBase.AdListener {
    final VideoAdLoader loader;

    VideoAdListenerAdapter(VideoAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onAdLoaded(Context context, View view) {
        if (loader.adListener != null) {
            loader.adListener.onAdLoaded(context);
        }
    }

    @Override
    public void onAdLoadFailed(Context context, AdInfo adInfo) {
        EventTracker.getInstance().logMessage(context, "VideoAD:" + adInfo);
        // The failing context is cast to Activity, so adapters must report failures with an
        // activity. The failure is only logged and never reaches adListener.
        loader.loadAd((Activity) context, loader.nextRequest());
    }

    @Override
    public void onAdClosed(Context context) {
        // The audio focus taken for the video is released before the listener hears of the close.
        if (loader.videoPlayer != null) {
            loader.videoPlayer.release(context);
        }
        if (loader.adListener != null) {
            loader.adListener.onAdClosed(context);
        }
    }

    @Override
    public void onAdClicked(Context context) {
        if (loader.adListener != null) {
            loader.adListener.onRewarded(context);
        }
    }
}
