/*
 * Item-click handler for the plan list that saves the tapped row's level position through
 * ThirtyDayUtils, then closes the screen via the activity's finishWithResult.
 */
package rennodex.feeltheburn.burnfatworkout.activity;

import android.view.View;
import android.widget.AdapterView;

import com.cylalor.thirtydaylib.utils.ThirtyDayUtils;

import unnamed.PlanItem;

class ChangePlanItemClickListener implements AdapterView.OnItemClickListener {

    final ChangePlanActivity activity;

    ChangePlanItemClickListener(ChangePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With a null or empty list the tap is ignored and the screen stays open, since
        // get(position) would throw on either.
        if (activity.planItems == null || activity.planItems.size() == 0) {
            return;
        }
        PlanItem planItem = (PlanItem) activity.planItems.get(position);
        // A null row still closes the screen, just without changing the saved level.
        if (planItem != null) {
            ThirtyDayUtils.setLevelPos(activity, planItem.levelPos);
        }
        activity.finishWithResult();
    }
}
