/*
 * Weight-unit dialog handler that saves row 0 or 1 unchanged as the unit code and ignores any
 * other row. It then dismisses the dialog and refreshes the label and units.
 */
package rennodex.feeltheburn.burnfatworkout.activity;

import android.content.DialogInterface;

import com.cylalor.thirtydaylib.utils.UnitPreferences;

class UnitSelectDialogListener implements DialogInterface.OnClickListener {

    final UnitActivity activity;

    UnitSelectDialogListener(UnitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (i == 0 || i == 1) {
            UnitPreferences.saveWeightUnit(activity, i);
        }
        // Dismiss errors are only logged, so the label update below still runs.
        try {
            dialogInterface.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.weightUnitText.setText(activity.weightUnitName());
        activity.refreshUnits();
    }
}
