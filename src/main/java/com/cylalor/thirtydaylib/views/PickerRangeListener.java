/*
 * On a picker change, replaces the owner's height with clampHeight(height, oldVal, true). It then
 * passes newVal, that height and the constructor flag to updateUnitViews. When newVal is 1, it
 * also calls updateInchRange with the height truncated to int.
 */
package com.cylalor.thirtydaylib.views;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

class PickerRangeListener implements NumberPickerView.OnValueChangeListener {
    final HeightPickerDialog owner;
    final boolean flag;

    PickerRangeListener(HeightPickerDialog dialog, boolean flag) {
        owner = dialog;
        this.flag = flag;
    }

    @Override
    public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
        owner.height = owner.clampHeight(owner.height, oldVal, true);
        owner.updateUnitViews(newVal, owner.height, flag);
        if (newVal == 1) {
            owner.updateInchRange((int) owner.height);
        }
    }
}
