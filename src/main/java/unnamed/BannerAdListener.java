/*
 * Relays a banner ad's load, click and close events to the banner and its own listener. A failed
 * load starts a new load right away with the banner's load config. A successful load tears down
 * the previous adapter and view, then promotes the loading adapter to current. Both the retry and
 * the teardown cast the context to Activity, so a context that is not an Activity throws.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

class BannerAdListener implements AdListenerBase.AdListener {
    final BannerAd banner;

    BannerAdListener(BannerAd banner) {
        this.banner = banner;
    }

    @Override
    public void onAdLoadFailed(Context context, AdInfo adInfo) {
        if (adInfo != null) {
            Log.e("BannerAD", adInfo.toString());
        }
        this.banner.loadAd((Activity) context, this.banner.getLoadConfig());
    }

    @Override
    public void onAdClicked(Context context) {
        if (this.banner.listener != null) {
            this.banner.listener.onAdClicked(context);
        }
        this.banner.onClicked(context);
    }

    @Override
    public void onAdClosed(Context context) {
    }

    @Override
    public void onAdLoaded(Context context, View view) {
        // With no listener attached nothing is swapped: the loading adapter stays pending and the
        // old adapter and view are left as they are.
        if (this.banner.listener != null) {
            if (this.banner.currentAdapter != null) {
                if (this.banner.adView != null) {
                    ViewGroup parent = (ViewGroup) this.banner.adView.getParent();
                    if (parent != null) {
                        // Removes every child of the old view's parent, not only the old view,
                        // before the old adapter is destroyed.
                        parent.removeAllViews();
                    }
                }
                this.banner.currentAdapter.destroy((Activity) context);
            }
            BannerAd bannerAd = this.banner;
            bannerAd.currentAdapter = bannerAd.loadingAdapter;
            this.banner.listener.onAdLoaded(context, view);
            // Stored after the listener runs, so the next successful load knows which parent to
            // clear.
            this.banner.adView = view;
        }
    }
}
