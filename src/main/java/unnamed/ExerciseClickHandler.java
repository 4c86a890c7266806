package unnamed;

import android.view.View;

/**
 * The monthly plan's option: selects it (and unselects the yearly one), then reports the change.
 */
class ExerciseClickHandler implements View.OnClickListener {
    final ExerciseListAdapter2 owner;
    final ExerciseListAdapter2.ExerciseItem item;

    ExerciseClickHandler(ExerciseListAdapter2 owner, ExerciseListAdapter2.ExerciseItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        this.owner.updatePlanStyle(this.item.monthBg, this.item.monthTitle, this.item.monthSubTitle, this.item.monthChecked, true);
        // The yearly option has no subtitle view.
        this.owner.updatePlanStyle(this.item.yearBg, this.item.yearTitle, null, this.item.yearChecked, false);
        this.owner.pageCount = 1;
        if (this.owner.actionListener != null) {
            this.owner.actionListener.onPlanSelected();
        }

    }
}
