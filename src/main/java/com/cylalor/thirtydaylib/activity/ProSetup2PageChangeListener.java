/*
 * Keeps ProSetup2Activity's controls in step with the selected setup page. On each selection it
 * logs the page, posts a UnitChangeEvent on the default EventBus and hides the soft keyboard. It
 * then records the index in currentPage, updates the pointer, and sets the Next button's state and
 * visibility from the page's BaseSetupFragment. Pro status decides whether the FAQ button shows.
 * On the last page the Next label changes to start, the info and FAQ buttons follow the
 * PurchaseFragment, left sliding is enabled, and a restored session logs one sales page
 * impression.
 */
package com.cylalor.thirtydaylib.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.viewpager.widget.ViewPager;

import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.utils.SalesEventLogger;
import com.cylalor.thirtydaylib.utils.UserPrefs;
import com.cylalor.thirtydaylib.utils.WorkoutDataCache;
import com.obrobex.firebase_analytics.FirebaseEventLogger;

import unnamed.BaseSetupFragment;
import unnamed.PurchaseFragment;
import unnamed.UnitChangeEvent;

class ProSetup2PageChangeListener implements ViewPager.OnPageChangeListener {

    final ProSetup2Activity activity;

    ProSetup2PageChangeListener(ProSetup2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // The page number in the event name counts from 1.
        FirebaseEventLogger.logCustomEvent(activity, "IAB", "29进入page" + (i + 1));
        org.greenrobot.eventbus.EventBus.getDefault().post(new UnitChangeEvent(i));
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Closes any open soft keyboard, using the window token of the decor view's root.
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView()
                        .getRootView().getWindowToken(),
                0);
        // Storing the index here lets the Next click listener continue from a page the user
        // reached by swiping.
        activity.currentPage = i;
        activity.updatePointer(i);
        BaseSetupFragment fragment = (BaseSetupFragment) activity.pagerAdapter.getItem(activity.currentPage);
        if (fragment != null) {
            // Pages without a Next button hide it. Otherwise the button is enabled or disabled
            // from the page's input validity at the moment of selection.
            if (fragment.hasNextButton()) {
                if (fragment.isInputValid(activity)) {
                    activity.enableNextButton();
                } else {
                    activity.disableNextButton();
                }
                activity.nextButton.setVisibility(View.VISIBLE);
            } else {
                activity.nextButton.setVisibility(View.GONE);
            }
            if (fragment instanceof PurchaseFragment) {
                FirebaseEventLogger.logCustomEvent(activity, "IAB", "进入付费页面" + activity.from + " " + WorkoutDataCache.getPageName(activity.from));
                FirebaseEventLogger.logCustomEvent(activity, "IAB", "进入新付费页面" + activity.from + " " + WorkoutDataCache.getPageName(activity.from));
            }
        }
        // The FAQ button is visible for pro users and hidden otherwise; the last-page rule below
        // can still turn it on.
        boolean isPro = UserPrefs.isProUser(activity);
        if (isPro) {
            activity.faqButton.setVisibility(View.VISIBLE);
        } else {
            activity.faqButton.setVisibility(View.GONE);
        }

        if (activity.currentPage == activity.fragments.size() - 1) {
            activity.nextText.setText(activity.getString(R.string.td_start));
            if (!isPro) {
                // For a non-pro user, a PurchaseFragment's shouldShowInfo chooses between the info
                // button and the FAQ button; on any other kind of last page, the info button is
                // shown.
                if (fragment != null && fragment instanceof PurchaseFragment) {
                    boolean isShowMonthly = ((PurchaseFragment) fragment).shouldShowInfo();
                    activity.infoButton.setVisibility(isShowMonthly ? View.VISIBLE : View.GONE);
                    if (!isShowMonthly) {
                        activity.faqButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    activity.infoButton.setVisibility(View.VISIBLE);
                }
            }

            activity.viewPager.setCanSlideLeft(true);
            // restored is cleared after logging, so the impression is counted once per restore.
            if (activity.restored && activity.fragments.get(activity.currentPage) instanceof PurchaseFragment) {
                SalesEventLogger.logSalesPageImpression(activity, activity.from);
                activity.restored = false;
            }
        } else {
            // Every page except the last shows the Next label and hides the info button.
            activity.nextText.setText(activity.getString(R.string.td_next));
            activity.infoButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
