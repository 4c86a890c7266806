/*
 * Back button on the guide that returns the activity's view pager to its first page, index 0.
 */
package rennodex.feeltheburn.burnfatworkout.activity;

import android.view.View;

class GuidePrevClickListener implements View.OnClickListener {

    final GuideActivity activity;

    GuidePrevClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.viewPager.setCurrentItem(0);
    }
}
