/*
 * Click handler that opens the day the fragment's adapter reports as current, after the fragment
 * turns it into a list position.
 */
package unnamed;

import android.view.View;

class FragmentClickListener implements View.OnClickListener {
    final IndexFragment fragment;

    FragmentClickListener(IndexFragment indexfragment) {
        super();
        fragment = indexfragment;
    }

    @Override
    public void onClick(View view) {
        // Ignores clicks while the fragment is not added to an activity.
        if (!fragment.isAdded()) {
            return;
        }
        if (fragment.adapter != null) {
            fragment.openDay(fragment.getPositionForDay(fragment.adapter.getCurrentDay()));
        }
    }
}
