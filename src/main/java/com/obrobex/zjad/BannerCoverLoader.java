/*
 * Background task that decodes the banner cover from the local file at imagePath into
 * owner.coverBitmap. It does this while holding owner.lock, then posts a BannerCoverUpdater to the
 * UI thread to show the bitmap. A missing or undecodable file yields null, and nothing is posted.
 * Exceptions and Errors such as OutOfMemoryError are printed and swallowed.
 */
package com.obrobex.zjad;

import android.app.Activity;
import android.graphics.BitmapFactory;

class BannerCoverLoader implements Runnable {

    final BannerCardAd owner;
    final AdItem adData;
    final Activity activity;

    BannerCoverLoader(BannerCardAd owner, AdItem adData, Activity activity) {
        this.owner = owner;
        this.adData = adData;
        this.activity = activity;
    }

    public void run() {
        try {
            synchronized (owner.lock) {
                owner.coverBitmap = BitmapFactory.decodeFile(adData.imagePath);
                if (owner.coverBitmap != null && !owner.coverBitmap.isRecycled()) {
                    activity.runOnUiThread(new BannerCoverUpdater(this));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
    }
}
