/*
 * Reacts to the video helper's result for an ad fragment. On failure it hides loading, releases
 * the popup ad, reports a close to the listener and dismisses the video. On ready it marks the
 * video loaded, may preload a reward ad, then shows it.
 */
package unnamed;

import com.cylalor.thirtydaylib.utils.UserPrefs;
import com.cylalor.thirtydaylib.utils.YoutubeVideoUtil;

class FullScreenAdListener implements YoutubeVideoUtil.VideoCallback {
    final AdFragment fragment;

    FullScreenAdListener(AdFragment adFragment) {
        this.fragment = adFragment;
    }

    @Override
    public void onFailed() {
        this.fragment.hideLoading();
        // The helper is released and set to null, so a later failure cannot release it twice.
        if (this.fragment.popupAd != null) {
            this.fragment.popupAd.release();
            this.fragment.popupAd = null;
        }
        this.fragment.isLoading = false;
        if (this.fragment.listener != null) {
            this.fragment.listener.onClose();
        }
        this.fragment.dismissVideo();
    }

    @Override
    public void onReady() {
        // A detached fragment has no activity to load into or show on, so a ready event after
        // detach is dropped.
        if (!this.fragment.isAdded()) {
            return;
        }
        this.fragment.isVideoLoaded = true;
        this.fragment.isLoading = false;
        // The reward ad is preloaded only while the stored flag is false, which is its default.
        if (!UserPrefs.getPrefBoolean(this.fragment.getActivity(), "has_show_watch_video_back_full", false)) {
            RewardAdManager.getInstance().load(this.fragment.getActivity());
        }
        this.fragment.showVideo();
    }
}
