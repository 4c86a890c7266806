/*
 * On each page selection in ProSetupActivity, logs the page number counted from 1 and posts a
 * UnitChangeEvent with the index on the default EventBus. It also hides the soft keyboard, stores
 * the index in currentPage and updates the pointer. The Next button is then enabled or disabled
 * from the selected BaseSetupFragment's isInputValid.
 */
package com.cylalor.thirtydaylib.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import androidx.viewpager.widget.ViewPager;

import com.obrobex.firebase_analytics.FirebaseEventLogger;

import unnamed.BaseSetupFragment;
import unnamed.UnitChangeEvent;

class ProSetupPageChangeListener implements ViewPager.OnPageChangeListener {

    final ProSetupActivity activity;

    ProSetupPageChangeListener(ProSetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        FirebaseEventLogger.logCustomEvent(activity, "IAB", "进入page" + (i + 1));
        org.greenrobot.eventbus.EventBus.getDefault().post(new UnitChangeEvent(i));
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView()
                        .getRootView().getWindowToken(),
                0);
        // ProSetupNextClickListener moves forward from this stored index, so swipes have to update
        // it too.
        activity.currentPage = i;
        activity.updatePointer(i);
        BaseSetupFragment fragment = (BaseSetupFragment) activity.pagerAdapter.getItem(activity.currentPage);
        if (fragment != null) {
            if (fragment.isInputValid(activity)) {
                activity.enableNextButton();
            } else {
                activity.disableNextButton();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
