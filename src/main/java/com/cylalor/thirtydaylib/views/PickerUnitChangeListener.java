/*
 * On a picker change, reads the value of pickers[2]. A value of 0 sets the owner's height from
 * getFeet; any other value sets it from getHeightCm and then calls updateInchRange with the height
 * truncated to int.
 */
package com.cylalor.thirtydaylib.views;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

class PickerUnitChangeListener implements NumberPickerView.OnValueChangeListener {
    final HeightPickerDialog owner;

    PickerUnitChangeListener(HeightPickerDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
        if (owner.pickers[2].getValue() == 0) {
            owner.height = owner.getFeet();
        } else {
            owner.height = owner.getHeightCm();
            owner.updateInchRange((int) owner.height);
        }
    }
}
