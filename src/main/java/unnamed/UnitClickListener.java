/*
 * Switches height entry to unit 3 when that unit is not already selected. It reads the entered
 * height before the switch, saves the new unit, updates the buttons, and shows the height again in
 * the new unit. It then focuses the feet field with its text selected.
 */
package unnamed;

import android.text.Selection;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.cylalor.thirtydaylib.utils.UnitPreferences;

class UnitClickListener implements View.OnClickListener {
        UnitClickListener(HeightSetupFragment heightSetupFragment) {
            this.owner=heightSetupFragment;
        }

        final HeightSetupFragment owner;

        @Override
        public void onClick(View view) {
            if (!this.owner.isAdded()) {
                return;
            }
            Log.e("----unit---", "" + this.owner.unit);
            if (this.owner.unit != 3) {
                double inputHeight = this.owner.getInputHeight();
                this.owner.unit = 3;
                UnitPreferences.saveHeightUnit(this.owner.getActivity(), this.owner.unit);
                this.owner.updateUnitButtons();
                this.owner.displayHeight(inputHeight);
                this.owner.heightValue = UnitConverter.fromCentimetres(inputHeight, this.owner.unit);
                // Clears the feet field only when it is already empty and no last height is
                // stored.
                if (TextUtils.isEmpty(this.owner.ftInput.getText().toString()) && PrefsHelper.getLastHeight(this.owner.getActivity()) == 0.0F) {
                    this.owner.ftInput.setText("");
                }
                // A failure while selecting is caught, so focus is still requested.
                try {
                    Selection.selectAll(this.owner.ftInput.getText());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.owner.ftInput.requestFocus();
            }
        }
    }
