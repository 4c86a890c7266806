/*
 * Click handler for the pause button. It starts the pause through onPauseStart and then shows the
 * panel.
 */
package unnamed;

import android.view.View;

/**
 * Pauses the exercise and shows the pause panel; its back button goes on with the exercise.
 */
class PauseClickListener implements View.OnClickListener {
    final ActionFragment fragment;

    PauseClickListener(ActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Clicks while the fragment is not active are dropped: no pause starts and no panel opens.
        if (!fragment.isActive()) {
            return;
        }
        fragment.onPauseStart();
        fragment.showPausePanel();
    }
}
