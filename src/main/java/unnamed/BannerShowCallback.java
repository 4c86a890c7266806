package unnamed;

import android.view.View;

/**
 * Banner load callback; shows the banner only while the fragment is attached and has a container.
 */
class BannerShowCallback implements AdBannerManager.AdCallback {
    final AdFragment fragment;

    BannerShowCallback(AdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded() {
        if (this.fragment.getActivity() != null) {
            if (this.fragment.nativeAdLayout != null) {
                // The container stays hidden while the video panel is visible; the banner is still
                // handed to it.
                if (this.fragment.webContainer.getVisibility() != View.VISIBLE) {
                    this.fragment.nativeAdLayout.setVisibility(View.VISIBLE);
                }

                AdBannerManager.getInstance().showBanner(this.fragment.getActivity(), this.fragment.nativeAdLayout);
            }
        }
    }
}
