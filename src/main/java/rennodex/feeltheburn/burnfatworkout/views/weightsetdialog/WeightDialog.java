/*
 * A dialog for entering one body-weight value for a chosen day, shown in kg or lb, that saves it
 * in pounds. The public constructor sets the unit and the selected date. initViews then builds the
 * views and fills the field with the stored weight for that day. Unit taps, date changes and text
 * edits go through small listener classes that call back into the package-private methods here.
 * saveAndDismiss parses the text and checks it against the range for the shown unit. It then
 * converts kg to lb, closes the dialog and passes a BodyRecord to DialogListener.onSave.
 */
package rennodex.feeltheburn.burnfatworkout.views.weightsetdialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Selection;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;
import com.cylalor.thirtydaylib.utils.DateUtil;
import com.cylalor.thirtydaylib.utils.UserPrefs;
import com.cylalor.workout.userprofile.BodyDataManager;
import com.cylalor.workout.userprofile.BodyRecord;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import rennodex.feeltheburn.burnfatworkout.R;
import unnamed.PrefsHelper;
import unnamed.UnitConverter;

public class WeightDialog extends BaseWeightDialog {
    /**
     * Holds the initial value true; nothing in this class reads or changes it.
     */
    private boolean allowInput = true;
    /**
     * Unit system from UserPrefs: 1 means kg and 0 means lb, as used by isMetric and
     * updateUnitToggle.
     */
    int unitSystem;
    /**
     * Field initializers run after super(context), so getContext() already returns the dialog's
     * context here. The month label follows the device locale, for example "Mar, 2024" in English.
     */
    private SimpleDateFormat monthFormat =
            new SimpleDateFormat("MMM, yyyy", getContext().getResources().getConfiguration().locale);
    /**
     * Fallback for getCurrentWeight when the input is blank; it is in the unit of unitSystem.
     */
    double currentValue;

    DismissListener dismissListener;
    DialogListener callback;

    private RelativeLayout unitOneLayout;
    private TextView unitOneLabel;
    private RelativeLayout unitTwoLayout;
    private TextView unitTwoLabel;
    EditText amountInput;
    /**
     * Compared with the trimmed input to detect a blank field.
     */
    String emptyText = "";
    private TextView helpLabel;
    HorizontalDatePicker datePicker;
    private ImageView prevButton;
    private ImageView nextButton;
    private TextView dateLabel;
    /**
     * Day whose weight is shown and saved; only its start of day is used when reading or writing
     * records.
     */
    Date selectedDate;
    Date minDate;
    Date maxDate;
    Context context;
    Button confirmButton;
    TextInputLayout inputLayout;

    private WeightDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    int getLayoutResId() {
        return R.layout.dialog_body_weight;
    }

    @Override
    void setupListeners() {
        // -1 is DialogInterface.BUTTON_POSITIVE, so this is the Save button.
        this.setButton(-1, this.getContext().getString(R.string.td_save), new NegativeClickListener(this));
        this.setButton(DialogInterface.BUTTON_NEGATIVE,
                this.getContext().getString(R.string.cancel),
                new CancelClickListener(this));

        this.setOnShowListener(new DialogShowListener(this));

        this.setOnCancelListener(new DialogCancelListener(this));
    }

    /**
     * Only reloads the amount for selectedDate; it does not update the date label or the picker.
     */
    public void refresh() {
        refreshAmountText();
    }

    final void updateDateLabel() {
        String dateText = monthFormat.format(selectedDate);
        dateLabel.setText(dateText);
        // Next stays enabled for any selected moment up to now and is disabled once the selection
        // lies later than the current time.
        if (selectedDate.after(Calendar.getInstance().getTime())) {
            nextButton.setEnabled(false);
        } else {
            nextButton.setEnabled(true);
        }
    }

    final void updateUnitToggle() {
        // The chosen unit gets white text on the selected background; any other value of
        // unitSystem leaves both labels unchanged.
        switch (unitSystem) {
            case 0:
                unitTwoLabel.setTextColor(Color.parseColor("#FFFFFF"));
                unitTwoLabel.setBackgroundResource(R.drawable.bg_metric);
                unitOneLabel.setTextColor(Color.parseColor("#979797"));
                unitOneLabel.setBackgroundResource(R.drawable.bg_non_select);
                break;
            case 1:
                unitOneLabel.setTextColor(Color.parseColor("#FFFFFF"));
                unitOneLabel.setBackgroundResource(R.drawable.bg_metric);
                unitTwoLabel.setTextColor(Color.parseColor("#979797"));
                unitTwoLabel.setBackgroundResource(R.drawable.bg_non_select);
                break;
        }
    }

    @Override
    void initViews() {
        // setupViews must finish before setupDatePicker, because the date picker listeners act on
        // the input views.
        this.setupViews();
        this.setupDatePicker();
    }

    private void setupViews() {
        unitOneLayout = findViewById(R.id.layout_metric);
        unitOneLabel = findViewById(R.id.metric);
        unitTwoLayout = findViewById(R.id.layout_imperial);
        unitTwoLabel = findViewById(R.id.imperial);
        inputLayout = findViewById(R.id.layout_normal_input);
        amountInput = inputLayout.getEditText();
        helpLabel = findViewById(R.id.help_label);

        // The last weight is written first, but refreshAmountText below replaces it with the
        // stored weight for selectedDate.
        double defaultWeight = Double.valueOf(PrefsHelper.getLastWeight(context));
        amountInput.setText(NumberFormatter.formatDecimal(defaultWeight + ""));
        amountInput.setOnTouchListener(new ClearTextTouchListener(this));
        this.refreshAmountText();
        updateUnitToggle();
        unitOneLayout.setOnClickListener(new KgUnitListener(this));

        unitTwoLayout.setOnClickListener(new LbUnitListener(this));

        helpLabel.setOnClickListener(new HelpClickListener(this));

        WeightTextWatcher textWatcher = new WeightTextWatcher(this);

        // The watcher is added last, so the programmatic setText calls above do not trigger it.
        amountInput.addTextChangedListener(textWatcher);
    }

    /**
     * Shows the stored weight (pounds) for the start of the selected day, converted when the unit
     * is metric. Selecting all the text lets the user type over it.
     */
    private void refreshAmountText() {
        // This needs selectedDate, which the public constructor sets to the current time before
        // the views are built.
        double amount = BodyDataManager.INSTANCE.getWeightAt(context, DateUtil.startOfDayMillis(selectedDate
                .getTime()));
        if (this.isMetric()) {
            // Stored weights are in pounds; for example, a stored 154.0 is shown as its kg
            // equivalent when isMetric() is true.
            amount = WeightConverter.lbToKg(amount);
        }

        amountInput.setText(NumberFormatter.formatDecimal(amount + ""));
        Selection.selectAll(amountInput.getText());
    }

    private void setupDatePicker() {
        LinearLayout layout = findViewById(R.id.layout_date_picker_label);
        datePicker = findViewById(R.id.date_picker);
        layout.setVisibility(View.VISIBLE);
        prevButton = ((ImageView) findViewById(R.id.img_pre));
        nextButton = ((ImageView) findViewById(R.id.img_next));
        dateLabel = findViewById(R.id.date_label);
        datePicker.setVisibility(View.VISIBLE);
        prevButton.setOnClickListener(new PrevMonthListener(this));
        nextButton.setOnClickListener(new NextMonthListener(this));
        datePicker.setSelectedDateChangeListener(new DialogDateSelectionListener(this));
        // dateLabel and nextButton are assigned just above, and updateDateLabel needs both.
        updateDateLabel();
        Calendar c = Calendar.getInstance();
        // The picker runs from two years before now to four days after now, but setMaxDate limits
        // selection to the current moment.
        c.add(Calendar.YEAR, -2);
        minDate = c.getTime();
        Calendar c1 = Calendar.getInstance();
        c1.add(Calendar.DATE, +4);
        maxDate = c1.getTime();
        datePicker.setDateRange(minDate, maxDate);
        datePicker.setMaxDate(Calendar.getInstance().getTime());
        datePicker.setSelectedDate(selectedDate);
    }


    /**
     * Callbacks for the host; onSave receives the record that saveAndDismiss builds, with its
     * weight in pounds.
     */
    public interface DialogListener {
        void cancel();

        void onUnitSelected(int unitSystem);

        void onDateSelected(Date date);

        void onSave(BodyRecord status);
    }

    public WeightDialog(Context context, DialogListener callback) {
        this(context);
        unitSystem = UserPrefs.getWeightUnit(context);
        this.callback = callback;
        // The dialog starts on today; setDate can replace this before the views are built.
        selectedDate = Calendar.getInstance().getTime();
    }

    /**
     * Unit system 1 (kg) counts as metric. Every other value counts as pounds.
     */
    final boolean isMetric() {
        return unitSystem == 1;
    }

    /**
     * Returns pounds. A blank field falls back to currentValue; otherwise the text is parsed.
     */
    final double getCurrentWeight() {
        String amountText = amountInput.getText().toString().trim();
        if (emptyText.compareTo(amountText) == 0) {
            return UnitConverter.toPounds(currentValue, unitSystem);
        }
        return parseAmount(amountText);
    }

    private double parseAmount(String amountText) {
        double weight = 0.0;
        try {
            // Removes the localized "pounds" and "kg" labels, so "70 kg" becomes "70", which is
            // then converted with the current unitSystem.
            String currentWeightString = amountText.replace(context.getString(R.string.pounds), "")
                    .replace(context.getString(R.string.kg), "").trim();
            // A bare "" or "." becomes 0. Text that still cannot be parsed is caught below, and
            // the method returns 0.0.
            if (currentWeightString.equals("") || currentWeightString.equals(".")) {
                currentWeightString = "0";
            }
            weight = UnitConverter.toPounds(Double.parseDouble(currentWeightString), unitSystem);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return weight;
    }

    /**
     * The value is in the shown unit: in kg it passes between 20 and 997.9, in lb between 44.09 and
     * 2200.
     */
    private boolean isOutOfRange(double value) {
        boolean error = false;
        if (isMetric()) {
            // The limits themselves pass: 20.0 kg and 44.09 lb are accepted, while 19.9 kg and
            // 44.0 lb are rejected.
            if (value > 997.9 || value < 20.0) {
                error = true;
            }
        } else {
            if (value > 2200.0 || value < 44.09) {
                error = true;
            }
        }
        return error;
    }

    /**
     * Besides returning the result, this shows or clears the field error and enables or disables
     * confirmButton. confirmButton must already be set when this runs.
     */
    boolean validateAmount(double amountValue) {
        boolean isValid = true;
        if (isOutOfRange(amountValue)) {
            isValid = false;
            inputLayout.setError(getContext().getString(R.string.td_body_measurement_invalid_value));
            amountInput.requestFocus();
            confirmButton.setEnabled(false);
        } else {
            inputLayout.setError("");
            confirmButton.setEnabled(true);
        }

        return isValid;
    }

    /**
     * Only stores the date. Call it before the views are built, or follow it with refresh(), so
     * the shown amount matches the date.
     */
    public void setDate(Date date) {
        selectedDate = date;
    }
    
    final void hideKeyboard() {
        try {
            InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // If no view has focus, getCurrentFocus() returns null and the exception is swallowed,
            // so the call then does nothing.
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
        } catch (Exception ignored) {
        }
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    final void applyInput() {
        String amountText = amountInput.getText().toString().trim();
        if (amountText.equals("")) {
            return;
        }
        if (amountText.indexOf(".") != -1) {
            if (amountText.endsWith(".") || amountText.startsWith(".")) {
                amountText = amountText.replace(".", "");
                if (amountText.equals("")) {
                    return;
                }
            }
        }

        double inputAmount;
        try {
            inputAmount = Double.valueOf(amountText);
        } catch (Exception e) {
            return;
        }

        if (isMetric()) {
            WeightConverter.kgToLb(inputAmount);
        }
        if (isOutOfRange(inputAmount)) {
            return;
        }
    }

    /**
     * The date is cut to the start of its day. The first field of BodyRecord is always 0.0.
     */
    final void saveAndDismiss() {
        // Trimmed so that input with only spaces counts as empty and gets the "enter a value"
        // toast.
        String amountText = amountInput.getText().toString().trim();
        if (amountText.equals("")) {
            Toast.makeText(getContext().getApplicationContext(), getContext().getString(R.string.td_body_input_value), Toast.LENGTH_SHORT).show();
            return;
        }
        if (amountText.indexOf(".") != -1) {
            // A leading or trailing dot removes every dot. For example, "72." becomes "72", and
            // "." becomes "", which is rejected as invalid.
            if (amountText.endsWith(".") || amountText.startsWith(".")) {
                amountText = amountText.replace(".", "");
                if (amountText.equals("")) {
                    inputLayout.setError(getContext().getString(R.string.td_body_measurement_invalid_value));
                    amountInput.requestFocus();
                    return;
                }
            }
        }

        double weight;
        try {
            weight = Double.valueOf(amountText);
        } catch (Exception e) {
            inputLayout.setError(getContext().getString(R.string.td_body_measurement_invalid_value));
            amountInput.requestFocus();
            return;
        }
        // The range is checked in the unit the user typed, before any conversion. For example, 80
        // is checked against the kg limits when metric.
        boolean isValid = validateAmount(weight);
        if (!isValid) {
            return;
        }
        double preAmount;
        // Metric input is converted to pounds here. Pound input is passed through unchanged.
        if (isMetric()) {
            preAmount = WeightConverter.kgToLb(weight);
        } else {
            preAmount = weight;
        }
        // The dialog closes before the host gets onSave. With no callback, the value is discarded.
        dismiss();
        if (callback != null) {
            long timeInMillis = DateUtil.startOfDayMillis(selectedDate.getTime());
            BodyRecord status = new BodyRecord(0.0, preAmount, timeInMillis, System.currentTimeMillis());
            callback.onSave(status);
        }
    }

    /**
     * Separate from the dialog's own dismiss handling; it is only stored through
     * setDismissListener.
     */
    public interface DismissListener {
        void onDismiss();
    }
}
