/*
 * When a banner finishes loading, shows it in the fragment's nativeAdLayout, but only while the
 * fragment is added and its pause panel is open. Otherwise this callback shows nothing.
 */
package unnamed;

/**
 * A banner that loads while the pause panel is open is shown in the panel.
 */
class PauseAdListener implements AdBannerManager.AdCallback {
    final BaseFragment fragment;

    PauseAdListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdLoaded() {
        if (fragment.isAdded() && fragment.isPausePanelShowing()) {
            AdBannerManager.getInstance().showBanner(fragment.getActivity(), fragment.nativeAdLayout);
        }
    }
}
