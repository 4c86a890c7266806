/*
 * Meant to run after layout: isViewVisible checks whether the card is actually on screen. Both
 * that check and the VISIBLE flag must hold, and a detached fragment is skipped.
 */
package unnamed;

import android.view.View;

import com.cylalor.thirtydaylib.utils.DensityUtils;

/**
 * Once the rest page is laid out: a native card that is on screen counts as seen, so the next rest
 * gets a fresh one.
 */
class RestBottomAdRunnable implements Runnable {
    final RestTimerFragment fragment;

    RestBottomAdRunnable(RestTimerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded() && fragment.nativeAdCard.getVisibility() == View.VISIBLE
                && DensityUtils.isViewVisible(fragment.nativeAdCard)) {
            AdBannerManager.getInstance().onNativeAdShown();
        }
    }
}
