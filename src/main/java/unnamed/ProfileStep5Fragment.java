/*
 * Reuses the step 4 weight page and overrides only the title, where the value is read and where it
 * is written, so everything else about typing and showing the value comes from the parent.
 */
package unnamed;

import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.utils.UserPrefs;

/**
 * Profile setup step 5: the target weight, typed as the weight of step 4 and kept in pounds as target_weight.
 */
public class ProfileStep5Fragment extends ProfileStep4Fragment {
    @Override
    int getTitleRes() {
        return R.string.target_weight;
    }

    @Override
    double getStoredPounds() {
        return UserPrefs.getTargetWeight(getActivity());
    }

    @Override
    void savePounds(double pounds) {
        // The pounds are narrowed to float for storage, so the value read back by getStoredPounds
        // may differ slightly from what was entered.
        UserPrefs.setTargetWeight(getActivity(), (float) pounds);
    }

    @Override
    protected String getFragmentName() {
        return "ProSetup5Fragment";
    }
}
