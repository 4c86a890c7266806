package unnamed;

import android.view.View;

/**
 * A native card that loads during the rest is shown on the rest page.
 */
class RestAdListener implements AdBannerManager.AdCallback {
    final RestTimerFragment fragment;

    RestAdListener(RestTimerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded() {
        // The card is revealed only if the fragment is still attached and showNativeAd reports
        // success; otherwise its visibility is left as it was.
        if (fragment.isAdded() && AdBannerManager.getInstance().showNativeAd(fragment.getActivity(), fragment.nativeAdCard)) {
            fragment.nativeAdCard.setVisibility(View.VISIBLE);
        }
    }
}
