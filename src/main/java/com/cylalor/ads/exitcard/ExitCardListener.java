/*
 * Receives load results for the exit card. A non-null view is stored on the ExitCardManager, which
 * is marked loaded, and its ready callback is notified. A failure only sets loadFailed, which lets
 * a later loadAd call start a new loader.
 */
package com.cylalor.ads.exitcard;

import android.content.Context;
import android.view.View;

import unnamed.AdInfo;
import unnamed.AdLoadCallback;

class ExitCardListener implements AdLoadCallback {
    final ExitCardManager manager;

    ExitCardListener(ExitCardManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdClicked(Context context) {

    }

    @Override
    public void onAdLoaded(Context context, View view) {
        if (view != null) {
            manager.adView = view;
            manager.loaded = true;
            if (manager.listener != null) {
                manager.listener.onReady();
            }
        }
    }

    @Override
    public void onAdLoadFailed(Context context, AdInfo adInfo) {
        manager.loadFailed = true;
    }
}
