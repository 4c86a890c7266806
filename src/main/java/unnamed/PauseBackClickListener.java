/*
 * Click handler for the pause panel's back button; a click on a fragment that is no longer added
 * never reaches hidePausePanel.
 */
package unnamed;

import android.view.View;

class PauseBackClickListener implements View.OnClickListener {
    final BaseFragment fragment;

    PauseBackClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Hides the pause panel only while the fragment is added.
        if (this.fragment.isAdded()) {
            this.fragment.hidePausePanel();
        }
    }
}
