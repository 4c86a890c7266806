/*
 * Forwards each click to the fragment's startProSetup; whether the setup opens is decided there.
 */
package unnamed;

import android.view.View;

/**
 * The personalized plan's settings icon: opens the pro setup again to change the plan.
 */
class ProSetupClickListener implements View.OnClickListener {
    final IndexFragment fragment;

    ProSetupClickListener(IndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.startProSetup();
    }
}
