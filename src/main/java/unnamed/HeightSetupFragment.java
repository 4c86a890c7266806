/*
 * Reads the user's height from either a centimetre field or a feet-plus-inches pair, chosen by
 * unit (3 means feet and inches), and saves it through UserPrefs. initData loads the unit and
 * stored height, fills the fields through displayHeight and attaches the focus, touch and unit
 * listeners. displayHeight records lastHeightText so getInputHeight can tell whether the text was
 * edited. canGoNext saves through validateAndSave, and a UnitChangeEvent from EventBus also saves
 * the current entry; both read heightParseFailed right after getHeightCm sets it.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Selection;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.util.Pair;

import com.zj.ui.resultpage.R;
import com.cylalor.thirtydaylib.utils.UserPrefs;
import com.obrobex.firebase_analytics.FirebaseEventLogger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HeightSetupFragment extends BaseSetupFragment {


    //3为英尺+英寸输入，其他为厘米输入
    int unit = 3;

    private LinearLayout cmLayout;
    private LinearLayout inLayout;
    EditText cmInput;
    EditText ftInput;
    EditText inInput;
    private TextView cmUnitText;
    private TextView inUnitText;

    private RelativeLayout cmUnitLayout;
    private RelativeLayout mInLayout;
    private String lastHeightText = "";
    /**
     * Reset and set by each getHeightCm call, so it is only meaningful right after one.
     */
    private boolean heightParseFailed;

    /**
     * Set by initData to the stored height in the current unit; getInputHeight reuses it while the
     * text is unchanged.
     */
    double heightValue;


    /**
     * Strips the unit label and spaces from the fields, treats empty or a lone "." as 0, and
     * passes the result with unit to UnitConverter.toCentimetres. In feet-and-inches mode feet
     * must be whole: "5.5" makes Integer.parseInt throw, which sets heightParseFailed and leaves 0
     * to be converted.
     */
    final double getHeightCm() {
        if (!isAdded()) {
            return 0.0;
        }
        double heightCm = 0.0;
        heightParseFailed = false;

        try {
            if (unit != 3) {
                String heightCmStr = cmInput.getText().toString().trim().replace(getString(R.string.rp_cm), "").trim();
                if (heightCmStr.equals("") || heightCmStr.equals(".")) {
                    heightCmStr = "0";
                }
                heightCm = Double.parseDouble(heightCmStr);
            } else {
                String ftStr =  ftInput.getText().toString().trim().replace(
                        getString(R.string.rp_ft), "").trim();
                if (ftStr.equals("") || ftStr.equals(".")) {
                    ftStr = "0";
                }
                int ft = Integer.parseInt(ftStr);
                String inStr =  inInput.getText().toString().trim().replace(
                        getString(R.string.rp_in), "").trim();
                if (inStr.equals("") || inStr.equals(".")) {
                    inStr = "0";
                }
                double inInch = Double.parseDouble(inStr);
                // Total inches, e.g. 5 ft and 7.5 in gives 5 * 12 + 7.5 = 67.5.
                heightCm = (ft * 12.0 + inInch);
            }
        } catch (NumberFormatException e) {
            heightParseFailed = true;
            e.printStackTrace();
        }
        heightCm = UnitConverter.toCentimetres(heightCm, unit);
        return heightCm;
    }

    /**
     * A nonzero height outside 20 to 400 shows a toast, logs two analytics events and returns
     * false; a zero height skips the range check, so empty fields pass and 0 is saved. Example: 15
     * is rejected, 170 is saved.
     */
    private boolean validateAndSave() {
        if (!isAdded()) {
            return false;
        }

        double inputHeight = getInputHeight();
        if (Double.compare(inputHeight, 0.0) > 0) {
            //如果大于0，那么判断是否有效，如果输入了0，那么就不判断
            if (Double.compare(inputHeight, 20) < 0 || Double.compare(inputHeight, 400) > 0) {
                Toast.makeText(getActivity().getApplicationContext(), R.string.rp_height_invalid, Toast.LENGTH_SHORT).show();
                FirebaseEventLogger.logCustomEvent(getActivity(), "IAB", "点击NEXT-失败-身高输入不合法");
                FirebaseEventLogger.logCustomEvent(getActivity(), "不合法身高", inputHeight + "厘米");
                return false;
            }
        }

        // Parsed again because getInputHeight may have returned the cached value without calling
        // getHeightCm, which would leave heightParseFailed stale.
        double heightCm = getHeightCm();
        if (heightParseFailed) {
            Toast.makeText(getActivity().getApplicationContext(), R.string.rp_height_invalid, Toast.LENGTH_SHORT).show();
            return false;
        }
        UserPrefs.setLastInputHeight(getActivity(), (float) heightCm);
        return true;
    }

    /**
     * Clears focus from all three fields before restyling; units 0 and 2 highlight centimetres, 1
     * and 3 highlight inches, and any other value leaves both styles unchanged.
     */
    final void updateUnitButtons(){
        if (!isAdded()) {
            return;
        }
        ftInput.clearFocus();
        inInput.clearFocus();
        cmInput.clearFocus();

        //0、2选中厘米，1、3选中英寸
        switch (unit) {
            case 0:
            case 2:
                cmUnitText.setTextColor(getActivity().getResources().getColor(R.color.rp_text_color));
                cmUnitText.setBackgroundResource(R.drawable.rp_bg_unit_selected);
                inUnitText.setTextColor(Color.parseColor("#979797"));
                inUnitText.setBackgroundResource(R.drawable.rp_bg_unit_un_selected);
                break;
            case 1:
            case 3:
                inUnitText.setTextColor(getActivity().getResources().getColor(R.color.rp_text_color));
                inUnitText.setBackgroundResource(R.drawable.rp_bg_unit_selected);
                cmUnitText.setTextColor(Color.parseColor("#979797"));
                cmUnitText.setBackgroundResource(R.drawable.rp_bg_unit_un_selected);
                break;
            default:
                break;
        }

    }

    /**
     * When the fields still show the text displayHeight last wrote, the cached heightValue is
     * converted instead of re-parsing the displayed text. For feet and inches the compared string
     * is the two numbers joined without labels: 5 ft and 7.0 in gives "57.0", the same form
     * displayHeight records.
     */
    final double getInputHeight() {
        if (!isAdded()) {
            return 0.0;
        }

        //获取当前输入的字符串
        String currentStr;
        if (unit != 3) {
            currentStr = cmInput.getText().toString().trim();
        } else {
            //去掉单位后拼接英尺和英寸
            String ftStr = ftInput.getText().toString().replace(
                    getString(com.cylalor.thirtydaylib.R.string.rp_ft), "").trim();
            String inStr = inInput.getText().toString().replace(
                    getString(com.cylalor.thirtydaylib.R.string.rp_in), "").trim();
            currentStr = ftStr+inStr;
        }

        //和上次显示的文本一致，那么说明没有修改，直接返回上次的值就可以
        if (lastHeightText.compareTo(currentStr)==0){
            return UnitConverter.toCentimetres(heightValue, unit);
        }else {
            //否则，说明有变化，按照当前单位格式获取单位高度
            return getHeightCm();
        }
}



    //========================= 生命周期 ========================

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy so the bus stops delivering UnitChangeEvent once
        // the fragment is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UnitChangeEvent event) {
        if (!isAdded()) {
            return;
        }

        // Type 2 is ignored; any other type saves the height parsed with the current unit, unless
        // parsing failed.
        if (event.type != 2) {
            try {
                double heightCm = getHeightCm();
                if (!heightParseFailed) {
                    UserPrefs.setLastInputHeight(getActivity(), (float) heightCm);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected String getFragmentName() {
        return "ProSetup3Fragment";
    }

    //========================= 生命周期 ========================

    @Override
    public void initViews() {
        cmLayout = (LinearLayout) findView(R.id.height_cm_layout);
        cmInput = (EditText) findView(R.id.height);
        inLayout = (LinearLayout) findView(R.id.height_in_layout);
        ftInput = (EditText) findView(R.id.ft);
        inInput = (EditText) findView(R.id.in);
        cmUnitLayout = (RelativeLayout) findView(R.id.height_unit_cm_layout);
        cmUnitText = (TextView)  findView(R.id.height_unit_cm);
        mInLayout = (RelativeLayout) findView(R.id.height_unit_in_layout);
        inUnitText = (TextView)  findView(R.id.height_unit_in);
    }

    @Override
    public int getLayoutId() {
        return com.cylalor.thirtydaylib.R.layout.fragment_pro_setup3;
    }

    @Override
    public void initData() {
        if (!isAdded()) {
            return;
        }

        unit = UserPrefs.getHeightUnit(getActivity());
        // The stored height is converted into the current unit and cached, then converted back for
        // displayHeight, which converts again for the fields.
        heightValue = UnitConverter.fromCentimetres(PrefsHelper.getLastHeight(getActivity()), unit);
        displayHeight(UnitConverter.toCentimetres(heightValue, unit));
        updateUnitButtons();

        // Each initData call, including the one from isInputValid, replaces these listeners and
        // redraws the fields from stored values.
        cmInput.setOnTouchListener(new FocusOnTouchListener(this));
        cmInput.setOnFocusChangeListener(new CmFocusListener(this));
        ftInput.setOnTouchListener(new FtTouchListener(this));
        ftInput.setOnFocusChangeListener(new FtFocusListener(this));
        inInput.setOnTouchListener(new InTouchListener(this));
        inInput.setOnFocusChangeListener(new InFocusListener(this));
        cmUnitLayout.setOnClickListener(new UnitSwitchClickListener(this));
        mInLayout.setOnClickListener(new UnitClickListener(this));
    }

    @Override
    public String getWarning() {
        return "";
    }

    @Override
    public boolean canGoNext() {
        return validateAndSave();
    }

    /**
     * Shows the centimetre layout unless unit is 3. A focused field gets the bare number for
     * editing, an unfocused one the number with its unit label, and zero leaves the field blank.
     */
    void displayHeight(double valueCm) {
        if (!isAdded()) {
            return;
        }

        cmLayout.setVisibility(View.VISIBLE);
        inLayout.setVisibility(View.GONE);
        if (unit == 3) {
            cmLayout.setVisibility(View.GONE);
            inLayout.setVisibility(View.VISIBLE);
            // Example: 5 ft 7.0 in shows "5 ft" unfocused or "5" focused, and "7.0 in"; zero feet
            // blanks the feet field, but inches is always filled.
            Pair<Integer, Double> ftInPair = UnitConverter.toFeetInches(UnitConverter.fromCentimetres(valueCm, unit));
            int ft = ftInPair.first;
            double in = ftInPair.second;

            String ftStr = String.valueOf(ft) + " " + getString(R.string.rp_ft);
            if (ft==0) {
                ftStr = "";
            }
            String inStr = String.valueOf(in) + " " + getString(R.string.rp_in);
            // Stored without labels, matching the string getInputHeight builds from an untouched
            // pair.
            lastHeightText = String.valueOf(ft) + String.valueOf(in);

            //获得焦点的输入框
            if (ftInput.hasFocus()) {
                if (ft==0){
                    ftInput.setText("");
                }else {
                    ftInput.setText(String.valueOf(ft));
                }
            } else {
                ftInput.setText(ftStr);
            }
            inInput.setText(inStr);
        } else {
            double value = UnitConverter.fromCentimetres(valueCm, unit);
            String result = UnitConverter.formatDecimal(1, value) + " " + getString(R.string.rp_cm);
            if(value ==0){
                result = "";
            }
            //获得焦点的输入框
            if (cmInput.hasFocus()) {
                if(value ==0){
                    cmInput.setText("");
                }else {
                    cmInput.setText(UnitConverter.formatDecimal(1, value));
                }
            } else {
                cmInput.setText(result);
            }
            lastHeightText = UnitConverter.formatDecimal(1, UnitConverter.fromCentimetres(valueCm, unit));
        }

    }

    /**
     * Focuses the field, empties it when the stored height is 0, toggles the soft keyboard and
     * selects all text so typing replaces it; selection errors are printed and ignored.
     */
    private void focusAndShowKeyboard(EditText editText) {
        if (!isAdded()) {
            return;
        }

        if (editText == null) {
            return;
        }

        editText.requestFocus();
        if (PrefsHelper.getLastHeight(getActivity()) == 0) {
            editText.setText("");
        }
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        try {
            Selection.selectAll(editText.getText());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isInputValid(Activity activity) {
        if (!isAdded()) {
            return false;
        }

        initData();
        if (unit == 3) {
            focusAndShowKeyboard(ftInput);
        } else {
            focusAndShowKeyboard(cmInput);
        }
        return true;
    }

}
