/*
 * Converts the dialog's weight to the new unit when the unit wheel changes and clamps it to the
 * range the wheels allow. It then rebuilds the wheels for the new unit.
 */
package com.cylalor.thirtydaylib.views;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.cylalor.thirtydaylib.utils.UnitConverter;

class UnitPickerListener implements NumberPickerView.OnValueChangeListener {
    /**
     * Passed on to refreshPickers as hideKgLb.
     */
    final boolean compact;
    final WeightPickerDialog dialog;

    UnitPickerListener(WeightPickerDialog weightPickerDialog, boolean compact) {
        this.dialog = weightPickerDialog;
        this.compact = compact;
    }

    /**
     * Index 0 on the unit wheel is kg, so leaving it converts kg to lb; any other old index is
     * taken as lb and converted to kg. In both branches the bounds are 20 kg and 997.9 kg, given
     * in lb in the first branch.
     */
    @Override
    public void onValueChange(NumberPickerView numberPickerView, int oldUnit, int newUnit) {
        // oldUnit is the previous unit index, newUnit the newly selected one
        if (oldUnit == 0) {
            this.dialog.weight = (float) UnitConverter.kgToLb(this.dialog.weight, 1);
            this.dialog.weight = Math.max(this.dialog.weight, UnitConverter.roundToOneDecimal((float) UnitConverter.kgToLb(20.0d, 1)));
            this.dialog.weight = Math.min(this.dialog.weight, UnitConverter.roundToOneDecimal((float) UnitConverter.kgToLb(997.9f, 1)));
        } else {
            this.dialog.weight = (float) UnitConverter.lbToKg(this.dialog.weight, 1);
            this.dialog.weight = Math.max(this.dialog.weight, 20.0f);
            this.dialog.weight = Math.min(this.dialog.weight, 997.9f);
        }
        // weight is already in the new unit here, so updatePickers places it as it is.
        WeightPickerDialog.refreshPickers(this.dialog, newUnit, this.dialog.weight, this.compact);
    }
}
