/*
 * Setup step for today's weight: the field is read in the user's unit, kilograms when the unit is
 * 1 and pounds otherwise, and converted to pounds. A text watcher turns Next on only for a
 * positive weight. canGoNext saves that weight as today's record, and any stored weight is
 * prefilled in the shown unit. The title, getStoredPounds and savePounds are separate methods, so
 * the same flow can read and write a different value.
 */
package unnamed;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.utils.DateUtil;
import com.cylalor.thirtydaylib.utils.UserPrefs;
import com.cylalor.workout.userprofile.BodyDataManager;

/**
 * Profile setup step 4: today's weight, typed in the user's weight unit (kg or lb) and kept, as the app keeps
 * weights, in pounds. Next stays off while the field holds no weight.
 */
public class ProfileStep4Fragment extends BaseSetupFragment implements TextWatcher {
    EditText weightInput;
    private TextView unitText;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_profile_weight;
    }

    @Override
    public void bindViews() {
        weightInput = (EditText) findView(R.id.et_weight);
        unitText = (TextView) findView(R.id.tv_weight_unit);
        ((TextView) findView(R.id.tv_title)).setText(getTitleRes());
    }

    /**
     * Title at the top of the step, also used as the warning text.
     */
    int getTitleRes() {
        return R.string.rp_notelist_weight;
    }

    /** The stored weight in pounds, 0 when there is none. */
    double getStoredPounds() {
        return BodyDataManager.INSTANCE.getLatestWeight(getActivity());
    }

    /**
     * Stored as today's record, keyed by the start of the day, with the current time alongside.
     */
    void savePounds(double pounds) {
        BodyDataManager.INSTANCE.upsertWeight(getActivity(), DateUtil.startOfDayMillis(System.currentTimeMillis()), pounds,
                System.currentTimeMillis());
    }

    /**
     * Unit 1 is kilograms; any other value is treated as pounds.
     */
    private boolean isKg() {
        return UserPrefs.getWeightUnit(getActivity()) == 1;
    }

    @Override
    public void initViews() {
        if (!isAdded()) {
            return;
        }
        unitText.setText(isKg() ? R.string.rp_kg : R.string.rp_lb);
        double pounds = getStoredPounds();
        if (pounds > 0) {
            // Prefilled with one decimal, converted to kilograms when the unit is 1, otherwise
            // shown in pounds as stored.
            weightInput.setText(UnitConverter.formatDecimal(1, isKg() ? UnitConverter.fromPounds(pounds, 1) : pounds));
        }
        // Added after the prefill, so setting the stored weight does not trigger afterTextChanged.
        weightInput.addTextChangedListener(this);
    }

    /** The typed weight in pounds, 0 when the field holds no weight. */
    private double getInputPounds() {
        try {
            // Empty or non-numeric text throws and reads as 0.
            double value = Double.parseDouble(weightInput.getText().toString().trim());
            // Zero, negative and NaN all fail the > 0 test and read as 0, so they never enable
            // Next or get saved.
            return value > 0 ? UnitConverter.toPounds(value, isKg() ? 1 : 0) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A host that is not a SetupFlowListener gets no Next updates.
        if (getActivity() instanceof SetupFlowListener) {
            if (getInputPounds() > 0) {
                ((SetupFlowListener) getActivity()).enableNextButton();
            } else {
                ((SetupFlowListener) getActivity()).disableNextButton();
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public boolean canGoNext() {
        double pounds = getInputPounds();
        // Without a positive weight the step stays and nothing is saved.
        if (pounds <= 0) {
            return false;
        }
        savePounds(pounds);
        return true;
    }

    @Override
    public boolean isInputValid(Activity activity) {
        // Reads the field rather than stored data; the activity argument is not consulted.
        return isAdded() && getInputPounds() > 0;
    }

    @Override
    public String getWarning() {
        if (!isAdded()) {
            return "";
        }
        return getString(getTitleRes());
    }

    @Override
    protected String getFragmentName() {
        return "ProSetup4Fragment";
    }
}
