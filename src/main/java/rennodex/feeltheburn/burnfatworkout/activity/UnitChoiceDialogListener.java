/*
 * Height-unit dialog handler that saves the chosen unit and dismisses the dialog. It then updates
 * the unit label and refreshes the activity's units.
 */
package rennodex.feeltheburn.burnfatworkout.activity;

import android.content.DialogInterface;

import com.cylalor.thirtydaylib.utils.UnitPreferences;

class UnitChoiceDialogListener implements DialogInterface.OnClickListener {

    final UnitActivity activity;

    UnitChoiceDialogListener(UnitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Row 0 is stored as 0 and row 1 as 3. Any other row saves nothing, but the dialog still
        // closes and the display still refreshes.
        if (i == 0) {
            UnitPreferences.saveHeightUnit(activity, i);
        } else if (i == 1) {
            UnitPreferences.saveHeightUnit(activity, 3);
        }
        try {
            dialogInterface.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.heightUnitText.setText(activity.heightUnitName());
        activity.refreshUnits();
    }
}
