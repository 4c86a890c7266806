/*
 * Sends the back arrow's click to the activity's back handling, so the arrow and the back key run
 * the same code.
 */
package unnamed;

import android.view.View;

/**
 * The page's back arrow does what the back key does: pause and ask whether to quit.
 */
class BackClickListener implements View.OnClickListener {
    final BaseFragment fragment;

    BackClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Skipped once the fragment is detached, when getActivity would return null.
        if (fragment.isAdded()) {
            fragment.getActivity().onBackPressed();
        }
    }
}
