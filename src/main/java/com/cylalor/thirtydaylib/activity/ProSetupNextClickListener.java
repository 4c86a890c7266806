/*
 * Moves the ProSetupActivity pager forward one page when the current BaseSetupFragment allows it
 * and the activity's Next flag is on. While the flag is off, the page's warning is shown as a long
 * toast.
 */
package com.cylalor.thirtydaylib.activity;

import android.view.View;
import android.widget.Toast;

import com.obrobex.firebase_analytics.FirebaseEventLogger;

import unnamed.BaseClickListener;
import unnamed.BaseSetupFragment;

class ProSetupNextClickListener extends BaseClickListener {

    final ProSetupActivity activity;

    ProSetupNextClickListener(ProSetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View view) {
        boolean canGoNext = true;
        String warning = "";
        // If there is no adapter or fragment, canGoNext stays true and the warning stays empty.
        if (activity.pagerAdapter != null) {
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

        if (canGoNext && activity.nextEnabled) {
            activity.currentPage++;
            // Clamps the index at the last page, so pressing Next on the final page selects it
            // again; for example, with 3 pages, index 2 stays 2.
            if (activity.currentPage > activity.fragments.size() - 1) {
                activity.currentPage = activity.fragments.size() - 1;
            }
            activity.viewPager.setCurrentItem(activity.currentPage, true);

            // The logged page number counts from 1 after the move.
            FirebaseEventLogger.logCustomEvent(activity, "IAB", "结束page" + (activity.currentPage + 1));
        }
    }
}
