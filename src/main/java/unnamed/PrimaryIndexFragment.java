/*
 * Sets only level 0 and the index layout; IndexFragment supplies everything else.
 */
package unnamed;

import rennodex.feeltheburn.burnfatworkout.R;

/**
 * The home tab's page of the free 30-day plan.
 */
public class PrimaryIndexFragment extends IndexFragment {
    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index;
    }
}
