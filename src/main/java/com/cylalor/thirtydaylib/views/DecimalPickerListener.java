/*
 * Recomputes the dialog's shared weight field from all its wheels whenever the tenths wheel
 * changes. The old and new values passed in are not used.
 */
package com.cylalor.thirtydaylib.views;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

class DecimalPickerListener implements NumberPickerView.OnValueChangeListener {
    final WeightPickerDialog dialog;

    DecimalPickerListener(WeightPickerDialog weightPickerDialog) {
        this.dialog = weightPickerDialog;
    }

    @Override
    public void onValueChange(NumberPickerView numberPickerView, int oldVal, int newVal) {
        this.dialog.weight = this.dialog.getWeight();

    }
}
