/*
 * Click handler for the scroll-down tip. It collapses the app bar and scrolls the result
 * fragment's scroll view to the bottom. It then records in prefs that the tip was used and hides
 * the tip.
 */
package rennodex.feeltheburn.burnfatworkout.activity;

import android.view.View;

import unnamed.PrefsHelper;

class ExerciseResultScrollDownClickListener implements View.OnClickListener {

    final ExerciseResultActivity activity;

    ExerciseResultScrollDownClickListener(ExerciseResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.appBarLayout != null) {
            activity.appBarLayout.setExpanded(false);
        }
        // Both the fragment and its scroll view are null-checked; 130 is View.FOCUS_DOWN, so
        // fullScroll jumps to the bottom.
        if (activity.resultFragment != null && (activity.resultFragment).scrollView != null) {
            (activity.resultFragment).scrollView.fullScroll(130);
        }
        PrefsHelper.putBoolean(activity, "has_click_scroll_down_tip", true);
        activity.scrollDownTip.setVisibility(View.GONE);
    }
}
