/*
 * On any wheel change it ignores the old and new values and recomputes the owning
 * WeightPickerDialog's weight field from getWeight(), keeping that field in step with the wheels.
 */
package com.cylalor.thirtydaylib.views;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

class PickerChangeListener implements NumberPickerView.OnValueChangeListener {
    final WeightPickerDialog owner;

    PickerChangeListener(WeightPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onValueChange(NumberPickerView view, int oldVal, int newVal) {
        owner.weight = owner.getWeight();
    }
}
