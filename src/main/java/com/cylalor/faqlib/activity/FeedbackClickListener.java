/*
 * Handles taps on the FAQ screen's feedback view. Unless the activity is destroyed, it logs a
 * feedback event and forwards the request to the config's listener, if one is set. getConfig
 * throws if FaqManager.init has not run.
 */
package com.cylalor.faqlib.activity;

import android.view.View;

import com.cylalor.faqlib.FaqManager;

import com.obrobex.firebase_analytics.FirebaseEventLogger;

class FeedbackClickListener implements View.OnClickListener {
    final FAQActivity faqActivity;

    FeedbackClickListener(FAQActivity faqActivity) {
        this.faqActivity = faqActivity;
    }

    @Override
    public void onClick(View v) {
        if (faqActivity.isDestroyed()) {
            return;
        }
        FirebaseEventLogger.logCustomEvent(faqActivity, "feedback", "list");

        if (FaqManager.getConfig().getListener() != null) {
            FaqManager.getConfig().getListener().sendFeedback(faqActivity, "FAQ", "list");
        }
    }
}
