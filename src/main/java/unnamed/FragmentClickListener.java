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
        // Clicks arriving after the fragment is detached are ignored.
        if (!fragment.isAdded()) {
            return;
        }
        if (fragment.picker != null) {
            fragment.openEntry(fragment.getEntry(fragment.picker.getSelectedIndex()));
        }
    }
}
