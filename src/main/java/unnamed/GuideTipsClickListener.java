/*
 * Handles a tap on a guide tip by clearing the fragment's pending-show flag, then either opening
 * the ad popup for the tip while the image container is visible, or switching to video mode,
 * resuming any popup ad and logging whether the banner was shown.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.zj.lib.guidetips.Exercise;

class GuideTipsClickListener implements View.OnClickListener {
    final AdFragment fragment;
    final Exercise tip;

    GuideTipsClickListener(AdFragment fragment, Exercise tip) {
        this.fragment = fragment;
        this.tip = tip;
    }

    @Override
    public void onClick(View v) {
        fragment.pendingShow = false;
        if (fragment.imageContainer != null && fragment.imageContainer.getVisibility() == View.VISIBLE) {
            fragment.showAdPopup(tip);
        } else {
            fragment.showVideoMode();
            if (fragment.popupAd != null) fragment.popupAd.resume();
            Log.e("--show success--", "--" + AdBannerManager.getInstance().showBanner(fragment.getActivity(), fragment.nativeAdLayout));
        }
    }
}
