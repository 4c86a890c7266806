/*
 * Shows a themed dialog for choosing a height with three NumberPickerView wheels. The first wheel
 * holds centimetres from 20 to 400 or whole feet. The second holds inches from 0 to 11 and is
 * shown only in feet mode. The third chooses between the two units. The constructor fills the
 * wheels, attaches a change listener to each wheel and a click listener to each button, then calls
 * updateUnitViews, which sets every range before its value so the start value is clamped to the
 * new bounds. getHeightCm, getUnitIndex and getFeet read the wheels back.
 */
package com.cylalor.thirtydaylib.views;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.utils.UnitConverter;
import com.cylalor.thirtydaylib.utils.UserPrefs;

public class HeightPickerDialog extends ThemedAlertDialog {
    /**
     * Receives onCancel and onConfirm; it is assigned at the end of the constructor, so it is
     * still null while updateUnitViews first runs.
     */
    Callback callback;
    /**
     * Starting height: the saved value when useSavedHeight is true, otherwise the constructor
     * argument; in feet mode updateUnitViews reads it as total inches.
     */
    float height;
    /**
     * Index 0 is centimetres or feet, 1 is inches, and 2 is the unit choice, where 0 means cm and
     * 1 means ft+in.
     */
    NumberPickerView[] pickers;
    private TextView feetMarkText;
    private TextView unitText;
    private TextView cancelButton;
    private TextView saveButton;
    private Context context;

    public HeightPickerDialog(Context context, boolean showUnitPicker, Callback callback) {
        // Opens on the saved height; any stored unit other than 0 selects the ft+in item at index
        // 1.
        this(context, showUnitPicker, true, 0, UserPrefs.getHeightUnit(context) == 0 ? 0 : 1, callback);
    }

    public HeightPickerDialog(Context context, boolean showUnitPicker, boolean useSavedHeight, float height, int unit, Callback callback) {
        super(context);
        setTitle(R.string.rp_notelist_height);
        View mView = LayoutInflater.from(context).inflate(R.layout.dialog_number_picker, null);
        setView(mView);
        this.context = context;
        pickers = new NumberPickerView[3];
        pickers[0] = mView.findViewById(R.id.npv_number1);
        pickers[1] = mView.findViewById(R.id.npv_number2);
        pickers[2] = mView.findViewById(R.id.npv_number3);
        feetMarkText = mView.findViewById(R.id.tv_text1);
        unitText = mView.findViewById(R.id.tv_text2);
        cancelButton = mView.findViewById(R.id.tv_cancel);
        saveButton = mView.findViewById(R.id.tv_save);
        Typeface typeface = Typeface.create(context.getString(R.string.roboto_medium), Typeface.NORMAL);
        pickers[0].setContentTextTypeface(typeface);
        pickers[1].setContentTextTypeface(typeface);
        pickers[2].setContentTextTypeface(typeface);
        feetMarkText.setText("'");
        // Inches span 0 to 11 until updateInchRange narrows them at the feet limits.
        setPickerRange(pickers[1], 0, 11);
        // Two items give the unit wheel a range of 0..1, in the order cm then ft+in.
        setPickerItems(pickers[2], new String[]{this.context.getString(R.string.rp_cm), this.context.getString(R.string.rp_ft) + "+" + this.context.getString(R.string.rp_in)});
        // A unit outside 0..1 is clamped on this wheel, but updateUnitViews below gets the raw
        // value and treats any nonzero unit as feet.
        setPickerValueClamped(pickers[2], unit);
        //添加监听
        PickerUnitChangeListener cmListener = new PickerUnitChangeListener(this);
        pickers[0].setOnValueChangedListener(cmListener);
        PickerUpdateListener rangeListener = new PickerUpdateListener(this);
        pickers[1].setOnValueChangedListener(rangeListener);
        PickerRangeListener unitListener = new PickerRangeListener(this, showUnitPicker);
        pickers[2].setOnValueChangedListener(unitListener);
        // When useSavedHeight is true, the height argument is ignored.
        if (useSavedHeight) {
            this.height = UnitConverter.getSavedHeight(context);
        } else {
            this.height = height;
        }
        updateUnitViews(unit, this.height, showUnitPicker);
        this.callback = callback;
        cancelButton.setOnClickListener(new DismissClickListener(this));
        saveButton.setOnClickListener(new ConfirmClickListener(this));
    }

    // 在英尺取到最大/最小值时限制英寸的可选范围
    final void updateInchRange(int totalInches) {
        // Splits a total in inches, e.g. 70 gives 5 feet and an inch value of 10.
        int feet = totalInches / 12;
        // At the top feet value the inch range is capped at clampHeight(400, 0, true) % 12, and at
        // the bottom it starts at clampHeight(0, 0, true) % 12; in between it is the full 0 to 11.
        // The inch value is clamped again after each range change.
        if (pickers[0].getMaxValue() == feet) {
            int maxI = (int) clampHeight(400.0F, 0, true) % 12;
            setPickerRange(pickers[1], 0, maxI);
            setPickerValueClamped(pickers[1], totalInches % 12);
        } else if (pickers[0].getMinValue() == feet) {
            int minI = (int) clampHeight(0.0F, 0, true) % 12;
            setPickerRange(pickers[1], minI, 11);
            setPickerValueClamped(pickers[1], totalInches % 12);
        } else {
            setPickerRange(pickers[1], 0, 11);
            setPickerValueClamped(pickers[1], totalInches % 12);
        }
    }

    /**
     * Switches layout and ranges for a unit (0 is cm, anything else is ft+in), then places
     * heightValue, which is read as centimetres for unit 0 and as total inches otherwise.
     */
    void updateUnitViews(int unit, float heightValue, boolean showUnitPicker) {
        if (unit != 0) {
            // Feet bounds come from converting 20 cm and 400 cm with UnitConverter.cmToUnit(...,
            // 3), dividing by 12 and truncating.
            setPickerRange(pickers[0], (int) UnitConverter.cmToUnit(20.0, 3) / 12, (int) UnitConverter.cmToUnit(400.0, 3) / 12);
            feetMarkText.setVisibility(View.VISIBLE);
            pickers[1].setVisibility(View.VISIBLE);
            unitText.setText("\"");
            unitText.setVisibility(View.VISIBLE);
        } else {
            unitText.setVisibility(View.GONE);
            // Centimetres use the same 20 to 400 limits as clampHeight.
            setPickerRange(pickers[0], 20, 400);
            feetMarkText.setVisibility(View.INVISIBLE);
            // GONE takes the inch wheel out of the layout, while the feet mark is only INVISIBLE
            // and keeps its space.
            pickers[1].setVisibility(View.GONE);
            unitText.setText(context.getString(R.string.rp_cm));
        }
        if (showUnitPicker) {
            pickers[2].setVisibility(View.VISIBLE);
        } else {
            pickers[2].setVisibility(View.GONE);
        }
        // The ranges are already set above, so these values get clamped to them; e.g. 70 in feet
        // mode becomes 5 and 10, and 450 in cm mode becomes 400.
        if (unit != 0) {
            setPickerValueClamped(pickers[0], (int) heightValue / 12);
            setPickerValueClamped(pickers[1], (int) heightValue % 12);
        } else {
            setPickerValueClamped(pickers[0], (int) heightValue);
        }
    }

    /**
     * Shows the given strings and makes the wheel's value the item index, from 0 to length-1.
     */
    private void setPickerItems(NumberPickerView picker, String[] items) {
        picker.setDisplayedValues(items);
        picker.setMinValue(0);
        picker.setMaxValue(items.length - 1);
    }

    /**
     * Labels run from "min" to "max" (20..400 gives 381 entries); a max below min gives a negative
     * array size and throws.
     */
    private void setPickerRange(NumberPickerView numberPicker, int min, int max) {
        String[] newData = new String[max - min + 1];
        int length = newData.length;
        for (int i = 0; i < length; i++) {
            newData[i] = String.valueOf(min + i);
        }
        // Narrowing to 0..0 before swapping labels means the old range is never wider than the new
        // array, e.g. going from 20..400 to 0..11.
        numberPicker.setMinValue(0);
        numberPicker.setMaxValue(0);
        numberPicker.setDisplayedValues(newData);
        numberPicker.setMinValue(min);
        numberPicker.setMaxValue(max);
    }

    /**
     * Clamps to the wheel's current bounds, so set the range first; e.g. 15 on a 20..400 wheel
     * selects 20.
     */
    private void setPickerValueClamped(NumberPickerView picker, int value) {
        int min = picker.getMinValue();
        int max = picker.getMaxValue();
        if (value < min) {
            picker.setValue(min);
        } else if (value > max) {
            picker.setValue(max);
        } else {
            picker.setValue(value);
        }
    }

    /**
     * Delegates to UnitConverter.clampToRange with fixed limits of 20 and 400, passing unit and
     * dev through unchanged.
     */
    float clampHeight(float height, int unit, boolean dev) {
        return UnitConverter.clampToRange(height, unit, dev, 20, 400);
    }

    public int getHeightCm() {
        // Reads the wheels as feet and inches, e.g. 5 and 10 give 70, before clamping with unit 1.
        float height = pickers[0].getValue() * 12 + pickers[1].getValue();
        height = clampHeight(height, 1, false);
        // The cast drops any fraction.
        return (int) height;
    }

    public int getUnitIndex() {
        // 0 for cm and 1 for ft+in, matching the item order set in the constructor.
        return pickers[2].getValue();
    }

    public int getFeet() {
        // Raw value of the first wheel, which holds centimetres rather than feet while unit 0 is
        // shown.
        return pickers[0].getValue();
    }

    /**
     * onConfirm takes the dialog as a ThemedAlertDialog; a handler can cast it back to read the
     * getters above.
     */
    public interface Callback {
        void onCancel();

        void onConfirm(ThemedAlertDialog dialog);
    }
}
