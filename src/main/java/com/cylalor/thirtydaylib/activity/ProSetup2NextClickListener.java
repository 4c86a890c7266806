/*
 * Handles the Next button of the ProSetup2Activity setup pager. On the last page for a non-pro
 * user, it starts the monthly or yearly purchase chosen in the PurchaseFragment. Otherwise it asks
 * the current BaseSetupFragment whether it may advance and shows the page's warning while Next is
 * disabled. It then either moves the pager forward one page or, on the last page, calls
 * onPermissionResult. It reads and writes currentPage, which ProSetup2PageChangeListener also sets
 * whenever a page is selected.
 */
package com.cylalor.thirtydaylib.activity;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.utils.SalesEventLogger;
import com.cylalor.thirtydaylib.utils.UserPrefs;
import com.obrobex.firebase_analytics.FirebaseEventLogger;

import unnamed.BaseClickListener;
import unnamed.BaseSetupFragment;
import unnamed.PurchaseFragment;

class ProSetup2NextClickListener extends BaseClickListener {

    final ProSetup2Activity activity;

    ProSetup2NextClickListener(ProSetup2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View view) {
        // On the last page for a non-pro user, the button buys a plan instead of moving forward.
        if (activity.currentPage == activity.fragments.size() - 1 && !UserPrefs.isProUser(activity)) {
            if (activity.pagerAdapter != null) {
                Fragment fragment = activity.pagerAdapter.getItem(activity.currentPage);
                if (fragment != null && fragment instanceof PurchaseFragment) {
                    // Plan 0 starts the monthly purchase; any other value starts the yearly one.
                    if (((PurchaseFragment) fragment).getSelectedPlan() == 0) {
                        activity.onMonthlyClick();
                    } else {
                        activity.onYearlyClick();
                    }
                }
            }
        } else {

            boolean canGoNext = true;
            String warning = "";
            if (activity.pagerAdapter != null) {
                // Each page reached here must be a BaseSetupFragment, or the cast throws.
                BaseSetupFragment fragment = (BaseSetupFragment) activity.pagerAdapter.getItem(activity.currentPage);
                if (fragment != null) {
                    canGoNext = fragment.canGoNext();
                    warning = fragment.getWarning();
                    if (warning == null) {
                        warning = "";
                    }
                }
            }

            if (!activity.nextEnabled) {
                // show setting tip toast.
                Toast.makeText(activity, warning, Toast.LENGTH_LONG).show();
            }

            // Both the fragment's own check and the activity's enabled flag must pass before the
            // pager moves.
            if (canGoNext && activity.nextEnabled) {
                if (activity.currentPage == activity.fragments.size() - 1) {
                    // The non-pro last-page case was handled above, so reaching the last page here
                    // means the user is pro; this step calls onPermissionResult with the storage
                    // permission text and false instead of paging.
                    activity.onPermissionResult(activity.getString(R.string.sd_card_permission), false);
                } else {
                    activity.currentPage++;
                    // The problem-flow entry is logged once, on the first move from page 0 to page
                    // 1; clearing firstLaunch stops it from being logged again.
                    if (activity.firstLaunch && activity.currentPage == 1) {
                        SalesEventLogger.logEnterProblemFlow(activity, activity.from);
                        activity.firstLaunch = false;
                    }

                    // Clamps the index to the last page; for example, with 4 pages currentPage
                    // never exceeds 3.
                    if (activity.currentPage > activity.fragments.size() - 1) {
                        activity.currentPage = activity.fragments.size() - 1;
                    }
                    activity.viewPager.setCurrentItem(activity.currentPage, true);

                    // The logged page number counts from 1; for example, index 2 is logged as page
                    // 3.
                    FirebaseEventLogger.logCustomEvent(activity, "IAB", "29结束page" + (activity.currentPage + 1));
                }
            }
        }
    }
}
