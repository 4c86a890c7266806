package unnamed;

import android.view.View;

/**
 * Click on an exercise row. It selects both the action and the rest that follows it, then reports
 * the change once.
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
        this.owner.updateSelection(this.item.actionId, this.item.time, this.item.imagePath, this.item.videoUrl, true);
        // The rest entry carries no image path, and false marks it as the rest selection.
        this.owner.updateSelection(this.item.restActionId, this.item.restTime, (String)null, this.item.restVideoUrl, false);
        this.owner.selectionMode = 1;
        if (this.owner.callback != null) {
            this.owner.callback.onSelectionChanged();
        }

    }
}
