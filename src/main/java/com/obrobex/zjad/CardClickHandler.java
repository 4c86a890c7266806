/*
 * Handles a click on a native card. It opens the ad's market URL aimed at the Play Store package,
 * and if that launch throws, it retries with no package so any app that handles the link can open
 * it. Clicks are ignored while the owning NativeCardAd has no clickListener. Otherwise the
 * listener is told and the click is tracked for the ad's appId with the value 1.
 */
package com.obrobex.zjad;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import unnamed.DeviceUtils;

class CardClickHandler implements View.OnClickListener {

    final NativeCardAd owner;
    final AdItem adData;
    final Activity activity;

    CardClickHandler(NativeCardAd owner, AdItem adData, Activity activity) {
        this.owner = owner;
        this.adData = adData;
        this.activity = activity;
    }

    public void onClick(View v) {
        if (owner.clickListener != null) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW",
                        Uri.parse(adData.marketUrl));
                // NEW_TASK lets the market screen open as its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setPackage("com.android.vending");
                // With no Play Store app to take the intent, this throws and control moves to the
                // fallback below.
                activity.startActivity(intent);
            } catch (Exception ex) {
                ex.printStackTrace();

                // Play Store unavailable: let any app handle the link
                try {
                    Intent intent = new Intent("android.intent.action.VIEW",
                            Uri.parse(adData.marketUrl));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Runs whether or not either launch worked, so a failed open still counts as a click.
            owner.clickListener.onAdClicked(activity);
            DeviceUtils.trackClick(activity, adData.appId, 1);
        }
    }
}
