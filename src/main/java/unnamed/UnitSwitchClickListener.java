/*
 * Click handler that switches a height-setup fragment to unit 0. It reads the current height in
 * centimetres, saves the unit, refreshes the buttons, shows the same height again and recomputes
 * heightValue.
 */
package unnamed;

import android.text.Selection;
import android.util.Log;
import android.view.View;

import com.cylalor.thirtydaylib.utils.UnitPreferences;

class UnitSwitchClickListener implements View.OnClickListener {
    final HeightSetupFragment fragment;

    UnitSwitchClickListener(HeightSetupFragment host) {
        this.fragment = host;
    }

    @Override
    public void onClick(View v) {
        // Ignored when the fragment is detached, since the unit is saved through its activity.
        if (!fragment.isAdded()) {
            return;
        }
        Log.e("----unit---", fragment.unit + "");
        // Does nothing when the unit is already 0.
        if (fragment.unit != 0) {
            double prevCm = fragment.getInputHeight();
            fragment.unit = 0;
            UnitPreferences.saveHeightUnit(fragment.getActivity(), fragment.unit);
            fragment.updateUnitButtons();
            fragment.displayHeight(prevCm);
            fragment.heightValue = UnitConverter.fromCentimetres(prevCm, fragment.unit);
            // Selects the whole centimetre text so typing replaces it; a failure is only printed,
            // and focus still moves.
            try {
                Selection.selectAll(fragment.cmInput.getText());
            } catch (Exception e) {
                e.printStackTrace();
            }
            fragment.cmInput.requestFocus();
        }
    }
}
