/*
 * Click handler that calls updatePlanStyle twice. The month views get false, and the year views
 * get true with no subtitle. It then resets the owner's pageCount to 0 and notifies the action
 * listener if one is set.
 */
package unnamed;

import android.view.View;

class ClickListener implements View.OnClickListener {
    final ExerciseListAdapter2 owner;
    final ExerciseListAdapter2.ExerciseItem item;

    ClickListener(ExerciseListAdapter2 exerciseListAdapter2, ExerciseListAdapter2.ExerciseItem exerciseItem) {
        owner = exerciseListAdapter2;
        item = exerciseItem;
    }

    @Override
    public void onClick(View view) {
        owner.updatePlanStyle(item.monthBg, item.monthTitle, item.monthSubTitle, item.monthChecked, false);
        owner.updatePlanStyle(item.yearBg, item.yearTitle, null, item.yearChecked, true);
        owner.pageCount = 0;
        if (owner.actionListener != null) {
            owner.actionListener.onPlanSelected();
        }
    }
}
