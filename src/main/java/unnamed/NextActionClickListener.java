/*
 * Forwards every click to the fragment's onNextClick without checks of its own, so the fragment
 * decides what ending the exercise does.
 */
package unnamed;

import android.view.View;

/**
 * Next, or done with the repetitions: the exercise ends and the rest before the next one begins.
 */
class NextActionClickListener implements View.OnClickListener {
    final ActionFragment fragment;

    NextActionClickListener(ActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onNextClick();
    }
}
