/*
 * Handles taps on the action-bar bulb by logging an FAQ entry event for the current tab and then
 * opening the FAQ screen. On tab 9 the label depends on which index fragment the home fragment is
 * showing: 6.1 or 6.2. Tab 6 logs 6.3. Other tabs, or a home page showing some other fragment, log
 * nothing but still open the FAQ.
 */
package rennodex.feeltheburn.burnfatworkout;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.cylalor.faqlib.FaqManager;
import com.obrobex.firebase_analytics.FirebaseEventLogger;

import unnamed.PrimaryIndexFragment;
import unnamed.SecondaryIndexFragment;

class HelpClickListener implements View.OnClickListener {
    final LWIndexActivity activity;
    HelpClickListener(LWIndexActivity LWIndexActivity) {
        this.activity = LWIndexActivity;
    }

    @Override
    public void onClick(View v) {
        if (activity.currentTab == 9) {
            Fragment fragment = activity.homeFragment.getCurrentFragment();
            if (fragment instanceof PrimaryIndexFragment) {
                FirebaseEventLogger.logCustomEvent(activity, "faq_enter_click", "6.1");
            } else if (fragment instanceof SecondaryIndexFragment) {
                FirebaseEventLogger.logCustomEvent(activity, "faq_enter_click", "6.2");
            }
        } else if (activity.currentTab == 6) {
            FirebaseEventLogger.logCustomEvent(activity, "faq_enter_click", "6.3");
        }
        FaqManager.start(activity, "home_tip");
    }
}
