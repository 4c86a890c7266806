/*
 * Forwards every click to the fragment's onPreviousClick; no check for a first exercise or an
 * inactive page is made here.
 */
package unnamed;

import android.view.View;

/**
 * Back to the exercise before this one.
 */
class PreviousActionClickListener implements View.OnClickListener {
    final ActionFragment fragment;

    PreviousActionClickListener(ActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onPreviousClick();
    }
}
