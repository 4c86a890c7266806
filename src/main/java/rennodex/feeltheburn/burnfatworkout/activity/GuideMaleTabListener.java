/*
 * Click handler for the male choice on the guide's gender page. It sets the activity's isMale flag
 * to true and makes the male icon red and the female one plain. Tab colours and panel visibility
 * are set identically to the female handler, so switching between the two choices only changes the
 * flag and the icons.
 */
package rennodex.feeltheburn.burnfatworkout.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import rennodex.feeltheburn.burnfatworkout.R;

class GuideMaleTabListener implements View.OnClickListener {

    final GuideActivity activity;
    final TextView firstTab;
    final TextView secondTab;
    final View firstPanel;
    final View secondPanel;
    final ImageView firstIcon;
    final ImageView secondIcon;

    GuideMaleTabListener(GuideActivity activity, TextView firstTab, TextView secondTab, View firstPanel, View secondPanel, ImageView firstIcon, ImageView secondIcon) {
        this.activity = activity;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
    }

    @Override
    public void onClick(View view) {
        firstTab.setTextColor(activity.getResources().getColor(R.color.red));
        secondTab.setTextColor(activity.getResources().getColor(R.color.second_text));
        firstPanel.setVisibility(View.VISIBLE);
        secondPanel.setVisibility(View.GONE);
        // GuideNextClickListener reads this flag and saves gender 1 when it is true.
        activity.isMale = true;
        firstIcon.setImageResource(R.drawable.ic_guide_male_red);
        secondIcon.setImageResource(R.drawable.ic_guide_female_default);
    }
}
