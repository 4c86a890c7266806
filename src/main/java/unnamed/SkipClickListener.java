/*
 * Forwards the tap straight to the fragment's finishStep, with no checks of its own.
 */
package unnamed;

import android.view.View;

/**
 * Skips the rest of the ready countdown: the exercise starts now.
 */
class SkipClickListener implements View.OnClickListener {
    final CoachWorkoutFragment fragment;

    SkipClickListener(CoachWorkoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.finishStep();
    }
}
