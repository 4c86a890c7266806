/*
 * Background task that decodes the banner icon from the local file at iconPath into
 * owner.iconBitmap. It does this under owner.lock, then posts a BannerIconUpdater to the UI
 * thread. A file that is missing or cannot be decoded leaves the bitmap null, and nothing is
 * posted. Exceptions and Errors such as OutOfMemoryError are printed and swallowed.
 */
package com.obrobex.zjad;

import android.app.Activity;
import android.graphics.BitmapFactory;

class BannerIconLoader implements Runnable {

    final BannerCardAd owner;
    final AdItem adData;
    final Activity activity;

    BannerIconLoader(BannerCardAd owner, AdItem adData, Activity activity) {
        this.owner = owner;
        this.adData = adData;
        this.activity = activity;
    }

    public void run() {
        try {
            synchronized (owner.lock) {
                owner.iconBitmap = BitmapFactory.decodeFile(adData.iconPath);
                if (owner.iconBitmap != null && !owner.iconBitmap.isRecycled()) {
                    activity.runOnUiThread(new BannerIconUpdater(this));
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }
        catch (Error e){
            e.printStackTrace();
        }
    }
}
