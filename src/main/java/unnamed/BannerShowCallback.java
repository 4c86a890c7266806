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
            if (this.fragment.bannerContainer != null) {
                // The container stays hidden while the placeholder is visible; the banner is still
                // handed to it.
                if (this.fragment.placeholderView.getVisibility() != View.VISIBLE) {
                    this.fragment.bannerContainer.setVisibility(View.VISIBLE);
                }

                AdBannerManager.getInstance().showBanner(this.fragment.getActivity(), this.fragment.bannerContainer);
            }
        }
    }
}
