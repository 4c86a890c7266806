package unnamed;

import android.view.View;

/**
 * Click handler that closes the given ExerciseInfoDialog, passing false to close.
 */
class CancelClickListener implements View.OnClickListener {
    final ExerciseInfoDialog listener;

    CancelClickListener(ExerciseInfoDialog listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.close(false);
    }
}
