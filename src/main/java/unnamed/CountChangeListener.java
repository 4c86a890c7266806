/*
 * Holds its dialog and sends each click to that dialog's changeCount.
 */
package unnamed;

import android.view.View;

/**
 * Click handler that raises the count of the given ExerciseInfoDialog by one step.
 */
class CountChangeListener implements View.OnClickListener {
    final ExerciseInfoDialog dialog;

    CountChangeListener(ExerciseInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // true selects the raising direction; changeCount itself sets the size of the step.
        dialog.changeCount(true);
    }
}
