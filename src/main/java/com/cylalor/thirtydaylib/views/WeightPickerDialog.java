/*
 * A dialog with three wheels for entering a weight: whole units, one decimal digit, and a kg/lb
 * unit choice. The constructor builds the wheels and takes the starting unit from the saved
 * preference. It takes the starting weight from either the saved target or the current weight,
 * then fills the wheels. The decimal and unit listeners keep the shared weight field updated, and
 * a unit change rebuilds the whole-number wheel through updatePickers. The cancel and save
 * handlers read listener directly, dismiss the dialog and then call the WeightCallback.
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

public class WeightPickerDialog extends ThemedAlertDialog {
    private Context context;
    /**
     * The lower bound from the last initNumberPicker call; wheel index plus this gives the whole
     * number. The decimal wheel's setup sets it to 0, but updatePickers runs last in the
     * constructor and on each unit change, so afterwards it matches the whole-number wheel.
     */
    private int minOffset;
    private NumberPickerView[] pickers = new NumberPickerView[3];
    private boolean targetMode;
    private TextView unitLabel;
    private TextView cancelButton;
    private TextView saveButton;
    /**
     * Read directly by the cancel and save handlers; it is assigned only after the wheels are
     * filled.
     */
    WeightCallback listener;
    /**
     * The weight in the unit chosen on the unit wheel. The listeners update it, and
     * UnitPickerListener converts it when the unit changes.
     */
    float weight;

    public interface WeightCallback {
        void onCancel();
        void onSave(ThemedAlertDialog dialog);
    }

    public WeightPickerDialog(Context context, boolean useImperial, boolean isTarget, WeightCallback callback) {
        super(context);
        targetMode = isTarget;
        if (isTarget) {
            setTitle(R.string.target_weight);
        } else {
            setTitle(R.string.rp_notelist_weight);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_number_picker, null);
        setView(view);
        this.context = context;
        pickers[0] = view.findViewById(R.id.npv_number1);
        pickers[1] = view.findViewById(R.id.npv_number2);
        pickers[2] = view.findViewById(R.id.npv_number3);
        TextView decimalLabel = view.findViewById(R.id.tv_text1);
        unitLabel = view.findViewById(R.id.tv_text2);
        cancelButton = view.findViewById(R.id.tv_cancel);
        saveButton = view.findViewById(R.id.tv_save);

        Typeface tf = Typeface.create(context.getString(R.string.roboto_medium), Typeface.NORMAL);
        pickers[0].setContentTextTypeface(tf);
        pickers[1].setContentTextTypeface(tf);
        pickers[2].setContentTextTypeface(tf);

        decimalLabel.setText(".");
        initNumberPicker(pickers[1], 0, 9);
        initTextPicker(pickers[2], new String[]{this.context.getString(R.string.rp_kg), this.context.getString(R.string.rp_lb)});

        // A preference value of 1 maps to wheel index 0 (kg); any other value maps to index 1
        // (lb).
        int unit = UserPrefs.getWeightUnit(context) == 1 ? 0 : 1;
        setPickerValue(pickers[2], unit, 0);

        pickers[0].setOnValueChangedListener(new PickerChangeListener(this));
        pickers[1].setOnValueChangedListener(new DecimalPickerListener(this));
        pickers[2].setOnValueChangedListener(new UnitPickerListener(this, useImperial));

        if (targetMode) {
            weight = UnitConverter.getSavedWeight(context);
        } else {
            weight = UnitConverter.getCurrentWeight(context);
        }

        updatePickers(unit, weight, useImperial);
        listener = callback;

        cancelButton.setOnClickListener(new CancelClickListener(this));
        saveButton.setOnClickListener(new SaveClickListener(this));
    }

    public float getWeight() {
        // The whole part is wheel index plus minOffset. For example, index 50 on the kg wheel (min
        // 20) with tenths wheel at 3 gives 70.3.
        return pickers[0].getValue() + minOffset + ((float) pickers[1].getValue() * 0.1f);
    }

    public int getUnitIndex() {
        return pickers[2].getValue();
    }

    /**
     * Subtracts offset to turn a displayed number into a wheel index. If that index is outside the
     * wheel, it skips the set and the wheel keeps its old value. For example, weight 15 with min
     * 20 gives index -5, so nothing changes.
     */
    private void setPickerValue(NumberPickerView picker, int value, int offset) {
        int min = picker.getMinValue();
        int max = picker.getMaxValue();
        if (value - offset >= min && value - offset <= max) {
            picker.setValue(value - offset);
        }
    }

    static void refreshPickers(WeightPickerDialog dialog, int unit, float weight, boolean hideKgLb) {
        dialog.updatePickers(unit, weight, hideKgLb);
    }

    /**
     * Unit index 0 gives a kg wheel from 20 to 997. Any other index gives an lb wheel from the
     * truncated lb equivalent of 20 kg up to 2200.
     */
    private void updatePickers(int unit, float weight, boolean hideKgLb) {
        if (unit != 0) {
            initNumberPicker(pickers[0], (int) UnitConverter.kgToLb(20.0d, 1), 2200);
            unitLabel.setText(context.getString(R.string.rp_lb));
        } else {
            initNumberPicker(pickers[0], 20, 997);
            unitLabel.setText(context.getString(R.string.rp_kg));
        }

        // When hideKgLb is true, the text label is made invisible but keeps its space, and the
        // unit wheel is shown. Otherwise the label shows the unit and the unit wheel is removed
        // from layout.
        if (hideKgLb) {
            unitLabel.setText(".");
            unitLabel.setVisibility(4);
            pickers[2].setVisibility(0);
        } else {
            unitLabel.setVisibility(0);
            pickers[2].setVisibility(8);
        }

        setPickerValue(pickers[0], (int) weight, minOffset);
        // The tenths digit comes from weight times ten, truncated, modulo 10. For example, 70.36
        // gives 703 and then 3.
        setPickerValue(pickers[1], ((int) (weight * 10.0f)) % 10, 0);
    }

    /**
     * Labels map to indexes 0 to n-1; here 0 is kg and 1 is lb.
     */
    private void initTextPicker(NumberPickerView picker, String[] displayedValues) {
        picker.setDisplayedValues(displayedValues);
        picker.setMinValue(0);
        picker.setMaxValue(displayedValues.length - 1);
    }

    /**
     * Labels the wheel with min to max inclusive and, as a side effect, sets minOffset to min. The
     * max is dropped to 0 first, so the range never exceeds the label count while the labels are
     * swapped. For example, 20 to 997 gives 978 labels with max index 977.
     */
    private void initNumberPicker(NumberPickerView picker, int min, int max) {
        minOffset = min;
        int count = max - min;
        String[] values = new String[count + 1];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(i + min);
        }
        picker.setMinValue(0);
        picker.setMaxValue(0);
        picker.setDisplayedValues(values);
        picker.setMaxValue(count);
    }
}
