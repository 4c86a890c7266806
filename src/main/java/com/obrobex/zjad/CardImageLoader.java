/*
 * Background task that decodes the card image from the local file at imagePath into
 * owner.imageBitmap. It does this under owner.lock, then posts a CardImageUpdater to the UI
 * thread. A missing or undecodable file leaves the bitmap null, and nothing is posted. Exceptions
 * and Errors such as OutOfMemoryError are printed and swallowed.
 */
package com.obrobex.zjad;

import android.app.Activity;
import android.graphics.BitmapFactory;

class CardImageLoader implements Runnable {

    final NativeCardAd owner;
    final AdItem adData;
    final Activity activity;

    CardImageLoader(NativeCardAd owner, AdItem adData, Activity activity) {
        this.owner = owner;
        this.adData = adData;
        this.activity = activity;
    }

    public void run() {
        try {
            synchronized (owner.lock) {
                owner.imageBitmap = BitmapFactory.decodeFile(adData.imagePath);
                if (owner.imageBitmap != null && !owner.imageBitmap.isRecycled()) {
                    activity.runOnUiThread(new CardImageUpdater(this));
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }catch (Error e){
            e.printStackTrace();
        }
    }
}
