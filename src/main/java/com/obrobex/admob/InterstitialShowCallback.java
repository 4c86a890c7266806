/*
 * Ties an AdmobInterstitial to a close callback, so that when onShow fires the interstitial is
 * shown and given that callback.
 */
package com.obrobex.admob;

import unnamed.FullScreenAdAdapter;
import unnamed.AdShowListener;

class InterstitialShowCallback implements AdShowListener.ShowCallback {
    final AdmobInterstitial interstitial;
    final FullScreenAdAdapter.AdCloseCallback callback;

    InterstitialShowCallback(AdmobInterstitial admobInterstitial, FullScreenAdAdapter.AdCloseCallback adCloseCallback) {
        this.interstitial = admobInterstitial;
        this.callback = adCloseCallback;
    }

    @Override
    public void onShow() {
        this.interstitial.showInterstitial(this.callback);
    }
}
