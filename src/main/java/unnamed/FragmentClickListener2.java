package unnamed;

import android.view.View;

class FragmentClickListener2 implements View.OnClickListener {
    final BaseFragment fragment;

    FragmentClickListener2(BaseFragment fragment) {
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
