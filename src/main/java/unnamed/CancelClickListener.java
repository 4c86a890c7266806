package unnamed;

import android.view.View;

/**
 * Click handler that lowers the count of the given ExerciseInfoDialog by one step.
 */
class CancelClickListener implements View.OnClickListener {
    final ExerciseInfoDialog listener;

    CancelClickListener(ExerciseInfoDialog listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.changeCount(false);
    }
}
