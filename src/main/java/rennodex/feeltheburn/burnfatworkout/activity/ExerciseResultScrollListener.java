/*
 * App-bar offset listener that retires the scroll-down tip once the bar has been pushed up far
 * enough. It writes the same pref key as the tip's click handler.
 */
package rennodex.feeltheburn.burnfatworkout.activity;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

import unnamed.DensityUtils;
import unnamed.PrefsHelper;

class ExerciseResultScrollListener implements AppBarLayout.OnOffsetChangedListener {

    final ExerciseResultActivity activity;

    ExerciseResultScrollListener(ExerciseResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // Offsets are 0 when fully expanded and grow negative as the bar collapses. At 3x density,
        // 20dp is 60px, so any offset below -60 fires this, and it fires again on each further
        // change.
        if (i < (-DensityUtils.dpToPx(activity, 20.0f))) {
            PrefsHelper.putBoolean(activity, "has_click_scroll_down_tip", true);
            activity.scrollDownTip.setVisibility(View.GONE);
        }
    }
}
