/*
 * Dialog fragment for entering weight, height or both, with unit toggles. init must run before the
 * dialog is shown. onCreateView then inflates the views, shows only the fields for dialogMode,
 * fills them, highlights the units and focuses one field. Height is held in heightUnit units and
 * converted through centimetres. lastWeightText and lastHeightText record the text last written,
 * so a field the user has not edited returns the stored number rather than re-parsing the
 * formatted text. Unit switches read the current value, change the unit, notify the listener and
 * rewrite the fields, and the listener is dropped when the view is destroyed.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.fragment.app.DialogFragment;

import com.zj.ui.resultpage.R;
import com.obrobex.firebase_analytics.FirebaseEventLogger;

public class WeightHeightDialog extends DialogFragment {

    /**
     * heightValue is held in heightUnit units and converted back with toCentimetres.
     */
    private double weightValue, heightValue;
    /**
     * Text last written into each field; a match on read means the user did not edit it.
     */
    private String lastWeightText = "";
    private String lastHeightText = "";
    int heightUnit = 3;// 3: ft + in, otherwise cm
    int weightUnit = 0;// 0:磅 1:千克
    /**
     * 0 focuses weight; 1 focuses feet when heightUnit is 3, else centimetres; any other value
     * focuses nothing.
     */
    private int initialFocus;
    private String title = "";
    private int dialogMode = 0;// 0一起输入,1只输入体重,2只输入身高
    WeightHeightListener listener;

    Activity activity;

    /**
     * The unit callbacks fire from the switch methods before the fields are redrawn, and
     * onDialogCancelled fires from onCancel.
     */
    public interface WeightHeightListener {
        void onValuesChanged(double weight, double height);

        void onHeightUnitChanged(int newUnit);

        void onWeightUnitChanged(int newUnit);

        void onDialogCancelled();
    }

    private Button cancelButton;
    private Button nextButton;

    EditText weightInput;
    private TextView weightKgText;
    private TextView weightLbText;
    private RelativeLayout weightKgLayout;
    private RelativeLayout weightLbLayout;
    private View weightLabel;
    private View heightLabel;
    private View weightInputLayout;
    private View heightInputLayout;

    EditText heightCmInput;
    EditText heightFtInput;
    EditText heightInInput;
    private LinearLayout heightCmLayout;
    private LinearLayout heightInLayout;
    private RelativeLayout heightCmUnitLayout;
    private TextView heightCmUnitText;
    private RelativeLayout mInLayout;
    private TextView heightInUnitText;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        // Gets no call after onDestroyView, because that clears the listener.
        if (listener != null) {
            listener.onDialogCancelled();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Style must be set in onCreate, before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.rp_v7_alert_dialog_theme);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rp_dialog_input_weight_height, null);
        // findViews must run before bindListeners, which uses every view it finds.
        findViews(view);
        onSetupEmpty();
        bindListeners();

        getDialog().getWindow().setBackgroundDrawableResource(R.drawable.rp_dialog_material_background_light);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);


        try {
            // Runs after bindListeners, whose updateUnitButtons clears all focus, so this focus
            // request is not undone.
            if (initialFocus == 0) {
                if (weightInput != null) {
                    weightInput.setSelection(0, weightInput.getText().length());
                    weightInput.requestFocus();
                }
            } else if (initialFocus == 1) {
                if (heightUnit == 3) {
                    if (heightFtInput != null) {
                        heightFtInput.setSelection(0, heightFtInput.getText().length());
                        heightFtInput.requestFocus();
                    }
                } else {
                    if (heightCmInput != null) {
                        heightCmInput.setSelection(0, heightCmInput.getText().length());
                        heightCmInput.requestFocus();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }


    @Override
    public void onDestroyView() {
        // Releasing the listener stops callbacks into the caller once the view is gone.
        if (listener != null) {
            listener = null;
        }

        super.onDestroyView();
    }

    private void bindListeners() {

        // Mode 2 shows only height, mode 1 only weight, and any other mode shows both.
        if (dialogMode == 2) {
            heightLabel.setVisibility(View.VISIBLE);
            heightInputLayout.setVisibility(View.VISIBLE);
            weightLabel.setVisibility(View.GONE);
            weightInputLayout.setVisibility(View.GONE);
        } else if (dialogMode == 1) {
            heightLabel.setVisibility(View.GONE);
            heightInputLayout.setVisibility(View.GONE);
            weightLabel.setVisibility(View.VISIBLE);
            weightInputLayout.setVisibility(View.VISIBLE);
        } else {
            heightLabel.setVisibility(View.VISIBLE);
            heightInputLayout.setVisibility(View.VISIBLE);
            weightLabel.setVisibility(View.VISIBLE);
            weightInputLayout.setVisibility(View.VISIBLE);
        }
        // An empty title keeps the next button's layout text.
        if (!TextUtils.isEmpty(title)) {
            nextButton.setText(title);
        }
        // Field text is the number to one place, a space, then the unit label from unitLabel.
        double w = UnitConverter.fromPounds(weightValue, weightUnit);
        weightInput.setText(UnitConverter.formatDecimal(1, w) + " " + unitLabel(weightUnit));
        // showHeight expects centimetres, so heightValue is converted back first.
        showHeight(UnitConverter.toCentimetres(heightValue, heightUnit));
        weightInput.setSelection(0, weightInput.getText().length());
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Asks for the soft keyboard to be shown when the window opens.
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }

        weightInput.setOnTouchListener(new WeightInputTouchListener(this));

        weightInput.setOnFocusChangeListener(new WeightInputFocusListener(this));

        weightKgLayout.setOnClickListener(new WeightKgClickListener(this));
        weightLbLayout.setOnClickListener(new SelectAllOnClickListener(this));


        heightCmInput.setOnTouchListener(new HeightCmTouchListener(this));

        heightCmInput.setOnFocusChangeListener(new HeightCmFocusListener(this));

        heightFtInput.setOnTouchListener(new HeightFtTouchListener(this));

        heightFtInput.setOnFocusChangeListener(new HeightFtFocusListener(this));

        heightInInput.setOnTouchListener(new HeightInTouchListener(this));

        heightInInput.setOnFocusChangeListener(new HeightInFocusListener(this));

        heightCmUnitLayout.setOnClickListener(new HeightCmUnitClickListener(this));
        mInLayout.setOnClickListener(new EditorClickListener(this));


        cancelButton.setOnClickListener(new DialogCancelClickListener(this));

        nextButton.setOnClickListener(new DialogNextClickListener(this));


        // Runs last; it clears focus from all four inputs and highlights the current units.
        updateUnitButtons();
    }

    private void updateUnitButtons() {
        heightFtInput.clearFocus();
        heightInInput.clearFocus();
        heightCmInput.clearFocus();
        weightInput.clearFocus();
        // Weight 0 highlights pounds and 1 highlights kilograms; other values leave both as they
        // were.
        switch (weightUnit) {

            case 0:
                weightLbText.setTextColor(activity.getResources().getColor(R.color.rp_text_color));
                weightLbText.setBackgroundResource(R.drawable.rp_bg_unit_selected);
                weightKgText.setTextColor(Color.parseColor("#979797"));
                weightKgText.setBackgroundResource(R.drawable.rp_bg_unit_un_selected);
                break;

            case 1:
                weightKgText.setTextColor(activity.getResources().getColor(R.color.rp_text_color));
                weightKgText.setBackgroundResource(R.drawable.rp_bg_unit_selected);
                weightLbText.setTextColor(Color.parseColor("#979797"));
                weightLbText.setBackgroundResource(R.drawable.rp_bg_unit_un_selected);
                break;

            default:

                break;

        }


        // Height units 0 and 2 highlight centimetres, and 1 and 3 highlight the inch button.
        switch (heightUnit) {

            case 0:

            case 2:


                heightCmUnitText.setTextColor(activity.getResources().getColor(R.color.rp_text_color));
                heightCmUnitText.setBackgroundResource(R.drawable.rp_bg_unit_selected);
                heightInUnitText.setTextColor(Color.parseColor("#979797"));
                heightInUnitText.setBackgroundResource(R.drawable.rp_bg_unit_un_selected);
                break;

            case 1:

            case 3:

                heightInUnitText.setTextColor(activity.getResources().getColor(R.color.rp_text_color));
                heightInUnitText.setBackgroundResource(R.drawable.rp_bg_unit_selected);
                heightCmUnitText.setTextColor(Color.parseColor("#979797"));
                heightCmUnitText.setBackgroundResource(R.drawable.rp_bg_unit_un_selected);
                break;

            default:


                break;
        }
    }

    final void switchHeightToCm() {
        Log.e("----unit---", heightUnit + "");
        if (heightUnit != 0) {
            // Read before the unit changes, since readHeightValue picks its fields by heightUnit.
            double prevCm = readHeightValue();
            heightUnit = 0;
            if (listener != null) {
                listener.onHeightUnitChanged(heightUnit);
            }
            updateUnitButtons();
            showHeight(prevCm);
            // With unit 0, heightValue becomes the centimetre value in heightUnit units.
            heightValue = UnitConverter.fromCentimetres(prevCm, heightUnit);
            heightCmInput.requestFocus();

        }

        // The event is logged even when the unit was already centimetres.
        FirebaseEventLogger.logCustomEvent(activity, "身高体重输入对话框", "切换身高单位-CM");
        DebugLog.log(activity, "身高体重输入对话框-切换身高单位-CM");
    }

    final void switchHeightToIn() {
        if (heightUnit != 3) {
            double prevCm = readHeightValue();
            heightUnit = 3;
            if (listener != null) {
                listener.onHeightUnitChanged(heightUnit);
            }
            updateUnitButtons();
            showHeight(prevCm);
            // With unit 3, heightValue is held in the value fromCentimetres gives for unit 3,
            // which readHeightCm builds as total inches.
            heightValue = UnitConverter.fromCentimetres(prevCm, heightUnit);
            heightFtInput.requestFocus();

        }

        FirebaseEventLogger.logCustomEvent(activity, "身高体重输入对话框", "切换身高单位-IN");
        DebugLog.log(activity, "身高体重输入对话框-切换身高单位-IN");
    }

    final void switchWeightToKg() {
        if (weightUnit != 1) {
            double prevLb = readWeightLb();
            weightUnit = 1;
            if (listener != null) {
                listener.onWeightUnitChanged(weightUnit);
            }
            // The value read is in pounds and is converted to the new unit; storing the written
            // text in lastWeightText lets a read without edits reuse weightValue.
            weightValue = UnitConverter.fromPounds(prevLb, weightUnit);
            String text = UnitConverter.formatDecimal(1, weightValue) + " " + unitLabel(weightUnit);
            weightInput.setText(text);
            lastWeightText = text;
            updateUnitButtons();
        }

        FirebaseEventLogger.logCustomEvent(activity, "身高体重输入对话框", "切换体重单位-KG");
        DebugLog.log(activity, "身高体重输入对话框-切换体重单位-KG");
    }

    final void switchWeightToLb() {
        if (weightUnit != 0) {
            double prevLb = readWeightLb();
            weightUnit = 0;
            if (listener != null) {
                listener.onWeightUnitChanged(weightUnit);
            }
            weightValue = UnitConverter.fromPounds(prevLb, weightUnit);
            String text = UnitConverter.formatDecimal(1, weightValue) + " " + unitLabel(weightUnit);
            weightInput.setText(text);
            lastWeightText = text;
            updateUnitButtons();
        }

        FirebaseEventLogger.logCustomEvent(activity, "身高体重输入对话框", "切换体重单位-LB");
        DebugLog.log(activity, "身高体重输入对话框-切换体重单位-LB");

    }

    /**
     * Dismisses the dialog; an exception from dismiss is printed rather than thrown.
     */
    final void refreshSafely() {
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private double readWeightLb() {
        String weightText = weightInput.getText().toString().trim();
        // Unchanged text returns the stored value converted to pounds, which avoids the rounding
        // of the displayed text.
        if (lastWeightText.compareTo(weightText) == 0) {
            // unchanged
            return UnitConverter.toPounds(weightValue, weightUnit);
        }
        return parseWeightLb(weightText);
    }

    /**
     * Unit labels are removed, and an empty or "." field counts as 0. Feet are parsed as an int,
     * so "5.5" throws and the result is built from 0. Example: 5 ft and 7 in give 67 inches, which
     * are passed to toCentimetres with unit 3.
     */
    final double readHeightCm() {
        double centi = 0D;
        try {
            if (heightUnit != 3) {
                String centiStr = heightCmInput.getText().toString().trim()
                        .replace(getString(R.string.rp_cm), "").trim();
                if (centiStr.equals("") || centiStr.equals("."))
                    centiStr = "0";
                centi = Double.parseDouble(centiStr);
            } else {
                String ftStr = heightFtInput.getText().toString().trim()
                        .replace(getString(R.string.rp_ft), "").trim();
                int ft = 0;
                if (ftStr.equals("") || ftStr.equals("."))
                    ftStr = "0";
                ft = Integer.parseInt(ftStr);
                String inStr = heightInInput.getText().toString().trim()
                        .replace(getString(R.string.rp_in), "").trim();
                double in = 0D;
                if (inStr.equals("") || inStr.equals("."))
                    inStr = "0";
                in = Double.parseDouble(inStr);

                double totalIn = ft * 12d + in;
                centi = totalIn;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return UnitConverter.toCentimetres(centi, heightUnit);
    }

    final double readWeightInput() {
        // Always parses the field text, ignoring lastWeightText.
        String weightText = weightInput.getText().toString().trim();
        return parseWeightLb(weightText);
    }

    final double readHeightValue() {
        String heightText = "";
        if (heightUnit == 3) {
            // In feet/inches mode both fields are joined with no separator, which matches how
            // showHeight builds lastHeightText.
            heightText = heightFtInput.getText().toString().trim() + heightInInput.getText().toString().trim();
        } else {
            heightText = heightCmInput.getText().toString().trim();
        }
        if (lastHeightText.compareTo(heightText) == 0) {
            // unchanged
            return UnitConverter.toCentimetres(heightValue, heightUnit);
        }
        return readHeightCm();
    }

    /**
     * Removes both unit labels, treats an empty or "." value as 0 and converts the number from
     * weightUnit to pounds. Text that fails to parse gives 0.
     */
    private double parseWeightLb(String text) {
        double lb = 0D;
        try {
            text = text.replace(getString(R.string.rp_kg), "")
                    .replace(getString(R.string.rp_lb), "").trim();
            if (text.equals("") || text.equals(".")) {
                text = "0";
            }
            lb = Double.parseDouble(text);
            lb = UnitConverter.toPounds(lb, weightUnit);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return lb;
    }

    final String unitLabel(int unit) {
        // 0 maps to the pound label, and any other unit maps to the kilogram label.
        return getString(unit == 0 ? R.string.rp_lb : R.string.rp_kg);
    }

    /**
     * Read in onCreateView, so it must be set before the view is created.
     */
    public void setInitialFocus(int initialFocus) {
        this.initialFocus = initialFocus;
    }

    /**
     * height arrives in centimetres and is converted to heightUnit, while weight is stored as
     * given.
     */
    public void init(int dialogMode, int weihgtUnit, double weight, int heightUnit, double height,
                     WeightHeightListener listener, String title) {
        this.weightUnit = weihgtUnit;
        this.weightValue = weight;
        this.heightUnit = heightUnit;
        this.heightValue = UnitConverter.fromCentimetres(height, this.heightUnit);
        this.listener = listener;
        this.dialogMode = dialogMode;
        this.title = title;
    }

    public void initDefault(int weihgtUnit, double weight, int heightUnit, double height,
                            WeightHeightListener listener) {
        // Uses mode 0 with both fields shown and an empty title.
        init(0, weihgtUnit, weight, heightUnit, height, listener, "");

    }

    public void initWithHint(int weihgtUnit, double weight, int heightUnit, double height,
                             WeightHeightListener listener, String title) {
        // Uses mode 0 with the title shown on the next button.
        init(0, weihgtUnit, weight, heightUnit, height, listener, title);

    }


    private void findViews(View view) {
        cancelButton = (Button) view.findViewById(R.id.btn_cancel);
        nextButton = (Button) view.findViewById(R.id.btn_next);

        weightInput = (EditText) view.findViewById(R.id.weight);
        weightKgLayout = (RelativeLayout) view.findViewById(R.id.weight_unit_kg_layout);
        weightKgText = (TextView) view.findViewById(R.id.weight_unit_kg);
        weightLbLayout = (RelativeLayout) view.findViewById(R.id.weight_unit_lb_layout);
        weightLbText = (TextView) view.findViewById(R.id.weight_unit_lb);
        heightCmLayout = (LinearLayout) view.findViewById(R.id.height_cm_layout);
        heightCmInput = (EditText) view.findViewById(R.id.height);
        heightInLayout = (LinearLayout) view.findViewById(R.id.height_in_layout);
        heightFtInput = (EditText) view.findViewById(R.id.ft);
        heightInInput = (EditText) view.findViewById(R.id.in);
        heightCmUnitLayout = (RelativeLayout) view.findViewById(R.id.height_unit_cm_layout);
        heightCmUnitText = (TextView) view.findViewById(R.id.height_unit_cm);
        mInLayout = (RelativeLayout) view.findViewById(R.id.height_unit_in_layout);
        heightInUnitText = (TextView) view.findViewById(R.id.height_unit_in);
        weightLabel = view.findViewById(R.id.tv_weight_text);
        weightInputLayout = view.findViewById(R.id.input_weight_layout);
        heightLabel = view.findViewById(R.id.tv_height_text);
        heightInputLayout = view.findViewById(R.id.input_height_layout);
    }

    private void onSetupEmpty() {

    }

    /**
     * Takes centimetres and shows the centimetre row first, then swaps to the feet/inches row when
     * heightUnit is 3.
     */
    private void showHeight(double centi) {
        heightCmLayout.setVisibility(View.VISIBLE);
        heightInLayout.setVisibility(View.GONE);

        if (heightUnit == 3) {
            heightCmLayout.setVisibility(View.GONE);
            heightInLayout.setVisibility(View.VISIBLE);
            double text = UnitConverter.fromCentimetres(centi, heightUnit);
            // The pair is cast to Integer feet and Double inches. String.valueOf on a double
            // always keeps a decimal, as in "7.0".
            Pair pair = UnitConverter.toFeetInches(text);
            int ft = (Integer) pair.first;
            double in = (Double) pair.second;
            String ftStr = String.valueOf(ft) + " " + getString(R.string.rp_ft);
            String inStr = String.valueOf(in) + " " + getString(R.string.rp_in);

            // Joined without a separator, so readHeightValue's concatenated field text compares
            // equal when the fields are unedited.
            lastHeightText = ftStr + inStr;
            heightFtInput.setText(ftStr);
            heightInInput.setText(inStr);

        } else {
            String text = UnitConverter.formatDecimal(1, UnitConverter.fromCentimetres(centi, heightUnit))
                    + " " + getString(R.string.rp_cm);
            heightCmInput.setText(text);
            lastHeightText = text;
        }
    }
}
