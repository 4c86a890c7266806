/*
 * Click handler for the female choice on the guide's gender page. It sets the activity's isMale
 * flag to false and makes the female icon red and the male one plain. Tab colours and panel
 * visibility are set exactly as in the male handler, with the first tab red and the first panel
 * shown, so only the flag and icons differ between the two handlers.
 */
package rennodex.feeltheburn.burnfatworkout.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import rennodex.feeltheburn.burnfatworkout.R;

class GuideFemaleTabListener implements View.OnClickListener {

    final GuideActivity activity;
    final TextView firstTab;
    final TextView secondTab;
    final View firstPanel;
    final View secondPanel;
    final ImageView firstIcon;
    final ImageView secondIcon;

    GuideFemaleTabListener(GuideActivity activity, TextView firstTab, TextView secondTab, View firstPanel, View secondPanel, ImageView firstIcon, ImageView secondIcon) {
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
        // GuideNextClickListener reads this flag and saves gender 2 when it is false.
        activity.isMale = false;
        firstIcon.setImageResource(R.drawable.ic_guide_male_default);
        secondIcon.setImageResource(R.drawable.ic_guide_female_red);
    }
}
