/*
 * On a tap, onPauseStart runs first and the pause panel is shown after it; an inactive fragment
 * ignores the tap.
 */
package unnamed;

import android.view.View;

/**
 * Stops the ready countdown and shows the pause panel, where the exercise can be looked at first.
 */
class RestFabClickListener implements View.OnClickListener {
    final CoachWorkoutFragment fragment;

    RestFabClickListener(CoachWorkoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.isActive()) {
            return;
        }
        fragment.onPauseStart();
        fragment.showPausePanel();
    }
}
