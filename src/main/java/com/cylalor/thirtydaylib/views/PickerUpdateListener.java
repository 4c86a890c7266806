/*
 * On a picker change, recomputes the owner's height: getFeet when pickers[2] reads 0, getHeightCm
 * otherwise. Unlike the unit listener, it does not touch the inch range.
 */
package com.cylalor.thirtydaylib.views;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

class PickerUpdateListener implements NumberPickerView.OnValueChangeListener {
    final HeightPickerDialog owner;

    PickerUpdateListener(HeightPickerDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onValueChange(NumberPickerView view, int oldVal, int newVal) {
        if (owner.pickers[2].getValue() == 0) {
            owner.height = owner.getFeet();
        } else {
            owner.height = owner.getHeightCm();
        }
    }
}
