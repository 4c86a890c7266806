/*
 * Only fixes the level at 1 and the layout; everything else is inherited from IndexFragment.
 */
package unnamed;

import rennodex.feeltheburn.burnfatworkout.R;

/**
 * The home tab's page of the personalized plan; until its setup is done it shows the trouble-zone
 * step and the setup button.
 */
public class SecondaryIndexFragment extends IndexFragment {
    @Override
    public int getLevel() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index;
    }
}
