/*
 * Base fragment for a workout result screen showing weight, BMI, a reminder row, a feel-level
 * radio group and a next button. Data loading, the reminder, the presenter and the fit-info rule
 * are left to subclasses. onCreateView binds views, runs initPresenter and then initUi, then
 * setListeners (which also calls loadData and initReminder), and finally initLogic. Weight is held
 * in pounds and height in centimeters. The dialog callbacks write these fields, redraw the weight
 * text and BMI, and schedule a delayed refresh.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;

import com.cylalor.thirtydaylib.utils.UserPrefs;
import com.zj.ui.resultpage.R;
import com.zj.ui.resultpage.view.BMIView;

import java.math.BigDecimal;
import com.obrobex.firebase_analytics.FirebaseEventLogger;

public abstract class ScrollLayoutHolder  extends BaseResultFragment
    implements WeightHeightDialog.WeightHeightListener, ProfileDialogFragment.ProfileListener {
  /**
   * Set in onAttach and again in onCreateView. It supplies strings and preferences and is cast to
   * AppCompatActivity to host the dialogs.
   */
  protected Activity activity;

  protected ViewGroup weightContainer;

  /**
   * A value of -1 alone makes isNewRecord true. onDateSelected sets it from the profile dialog.
   */
  protected int gender;

  protected SwitchCompat fitSwitch;

  protected TextView reminderLabel;

  protected Button feedbackButton;

  protected TextView reminderText;

  protected ImageView reminderIcon;

  private TextView weightLabel;

  private TextView weightValue;

  private ImageView editWeightIcon;

  private TextView bmiLabel;

  private TextView bmiValue;

  private ImageView editBmiIcon;

  protected ImageView bmiSwitchIcon;

  protected View bmiEditView;
  private BMIView bmiView;

  private View reminderLayout;
  private View weightLayout;
  private View bmiLayout;

  protected View fitInfoLayout;
  protected LinearLayout adLayout;
  ViewGroup bmiViewLayout;

  protected FrameLayout adContainer;
  protected RadioGroup feelLevelGroup;
  private RadioButton feelLevel0Button;
  private RadioButton feelLevel1Button;
  private RadioButton feelLevel2Button;
  private RadioButton feelLevel3Button;
  private RadioButton feelLevel4Button;
  protected RelativeLayout nextLayout;
  protected TextView nextText;
  private View rootView;

  /**
   * True when UserPrefs reports weight unit 1. Only then does updateBmiValue expand the BMI panel.
   */
  boolean isMetric = true;

  /**
   * Starts at -1, the same value feelLevelToIndex returns for an id that matches none of the five
   * buttons.
   */
  int selectedFeel = -1;

  protected long lastTimestamp = 0L;

  protected int tempValue = 0;

  protected int tempCount = 0;

  /**
   * 0 shows the lb string and any other value the kg string. It also selects the conversion in
   * parseWeight and fromPounds.
   */
  protected int unitType = 0;

  /**
   * In pounds. onValuesChanged overwrites it only with positive values, and updateBmi replaces it
   * with the value parsed from the display.
   */
  protected double weight = 0.0D;

  /**
   * In centimeters, since updateBmiValue divides it by 100.
   */
  protected double height = 0.0D;

  protected int heightUnit = 0;

  /**
   * Zero or negative means there is no birth date, which makes isNewRecord true.
   */
  protected long birthDate = 0L;

  /**
   * 0 means weight or height was missing. initUi reads it to choose between expanding and
   * collapsing the panel.
   */
  private double bmi;

  private String weightText = "";

  /**
   * One listener instance is shared by all five feel-level buttons.
   */
  private View.OnClickListener feelLevelClickListener = new RadioCheckClickListener(this);

  void collapseBmi() {
    this.bmiViewLayout.setVisibility(View.GONE);
    this.bmiSwitchIcon.setImageResource(R.drawable.rp_ic_arrow_down_orange);
    this.bmiView.setVisibility(View.GONE);
    this.fitInfoLayout.setVisibility(View.GONE);
  }

  /**
   * Runs after bindViews, because initUi reads the bound views. The subclass's initPresenter runs
   * before initUi.
   */
  private void setupViews() {
    this.initPresenter();
    this.initUi();
  }

  private void setupData() {
    this.loadData();
  }

  private boolean isHeightEmpty() {
    // Uses a 0.001 threshold rather than equality, so 0, negative values and tiny values such as
    // 0.0005 all count as no height.
    return Double.compare(getHeight(), 0.001D) < 0;
  }

  private boolean isNewRecord() {
    // Either a missing birth date or a gender of -1 is enough to count as new.
    return this.birthDate <= 0L || this.gender == -1;
  }

  /**
   * Reads the weight back from the displayed text, so the stored pounds match the shown value. It
   * then recomputes BMI with the current height.
   */
  private void updateBmi() {
     this.weight = getWeight();
    this.updateBmiValue(this.weight, getHeight());
  }

  /**
   * Always shows the up arrow, but the chart stays hidden while there is no height. Fit info is
   * made visible only when canShowFitInfo is true, and this method never hides it.
   */
  void expandBmi() {
    this.bmiSwitchIcon.setImageResource(R.drawable.rp_ic_arrow_up_orange);

    if (this.isHeightEmpty()) {
      this.bmiViewLayout.setVisibility(View.GONE);
      this.bmiView.setVisibility(View.GONE);
    } else {
      this.bmiViewLayout.setVisibility(View.VISIBLE);
      this.bmiView.setVisibility(View.VISIBLE);

      if (this.canShowFitInfo()) {
        this.fitInfoLayout.setVisibility(View.VISIBLE);
        return;
      } else {
        return;
      }
    }
  }

  /**
   * Without a height only the edit icon shows; with one, the BMI edit view and the expand switch
   * replace it.
   */
  private void updateBmiVisibility() {
    if (this.isHeightEmpty()) {
      this.bmiEditView.setVisibility(View.GONE);
      this.editBmiIcon.setVisibility(View.VISIBLE);
      this.bmiSwitchIcon.setVisibility(View.GONE);
    } else {
      this.editBmiIcon.setVisibility(View.GONE);
      this.bmiEditView.setVisibility(View.VISIBLE);
      this.bmiSwitchIcon.setVisibility(View.VISIBLE);
    }
  }

  private String getUnitText(int unitType) {
    // 0 maps to the lb string; any other value, not only 1, maps to kg.
    return this.activity.getString((unitType == 0) ? R.string.rp_lb : R.string.rp_kg);
  }

  /**
   * Posts FragmentRefresher 200 ms later on a Handler bound to the calling thread's Looper, so the
   * caller's thread must have a Looper.
   */
  protected void refreshDelayed() {
    (new Handler()).postDelayed(new FragmentRefresher(this), 200L);
  }

  public void showUserInfoPrompt() {
    showInputDialog(0);
  }

  public void showProfileDialog() {
    try {
      ProfileDialogFragment dialogFragment = new ProfileDialogFragment();
      // The third option is the negation of isEditMode. This fragment is registered as the
      // ProfileListener. An IllegalStateException during show is printed, and no dialog appears.
      dialogFragment.setOptions(this.gender, this.birthDate, (!isEditMode()), this);
      dialogFragment.show(((AppCompatActivity)this.activity).getSupportFragmentManager(), "ProfileDialog");
    } catch (IllegalStateException e) {
      e.printStackTrace();
    }

  }

  /**
   * Maps a feel button id to 0..4; for example, R.id.feel_level2 gives 2, and any other id gives
   * -1.
   */
  protected int feelLevelToIndex(int feelResId) {
    return (feelResId == R.id.feel_level0) ? 0 : ((feelResId == R.id.feel_level1) ? 1 : ((feelResId == R.id.feel_level2) ? 2 : ((feelResId == R.id.feel_level3) ? 3 : ((feelResId == R.id.feel_level4) ? 4 : -1))));
  }

  public void showInputDialog(int focusId) {
    try {
      WeightHeightDialog dialogFragment = new WeightHeightDialog();
      dialogFragment.setInitialFocus(focusId);
      // A new record gets initDefault, and otherwise initWithHint adds the save label. Weight is
      // passed in pounds from the display and height in centimeters.
      if (this.isNewRecord()) {
        dialogFragment.initDefault(this.unitType, getWeight(), this.heightUnit, height, this);
      } else {
        dialogFragment.initWithHint(this.unitType, getWeight(), this.heightUnit, height, this, this.activity.getString(R.string.rp_save));
      }

      dialogFragment.show((((AppCompatActivity)this.activity).getSupportFragmentManager()), "InputWeightHeightDialog");
    } catch (IllegalStateException e) {
      e.printStackTrace();
    }

  }

  @Override
  public void onConfirm() {
    // Confirming reopens the weight/height dialog with focus id 0.
    this.showUserInfoPrompt();
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    this.activity = activity;
  }

  @Override
  public void onCancel() {
    // Cancelling still schedules the delayed refresh.
    this.refreshDelayed();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    this.activity = this.getActivity();
    // With a null parent, the container's layout params are not applied to the root. bindViews
    // must precede setupViews and setListeners, because both read the bound fields.
    this.rootView = inflater.inflate(this.getLayoutId(), null);
    this.bindViews(this.rootView);
    this.setupViews();
    this.setListeners();
    this.initLogic();
    return this.rootView;
  }

  protected double getHeight() {
    return this.height;
  }

  protected int getLayoutId() {
    return R.layout.rp_fragment_result;
  }

  public double getWeight() {
    // Parsed from the visible text, so an empty field gives 0 and the conversion uses whatever
    // unitType is set at call time.
    return parseWeight(this.weightValue.getText().toString().trim());
  }

  public void initUi() {
    this.setWeightTextFrom(weight);
    this.isMetric = UserPrefs.getWeightUnit(this.activity) == 1;
    if (this.isMetric) {
      // For metric, the panel expands when BMI is unknown (0) or within 15..40 inclusive, so 42
      // collapses it. Imperial always collapses it, and updateBmi below may expand it again for
      // metric.
      if (this.bmi == 0.0D || (this.bmi >= 15.0D && this.bmi <= 40.0D)) {
        this.expandBmi();
      } else {
        this.collapseBmi();
      }
    } else {
      this.collapseBmi();
    }

    this.bmiSwitchIcon.setOnClickListener(new BmiSwitchClickListener(this));
    this.bmiView.setViewBackGroundColor("#00000000");
    this.bmiView.setUnitTextColor("#00000000");
    this.updateBmi();
    this.updateBmiVisibility();
  }

  protected void setListeners() {
    this.getActivity().getWindow().setSoftInputMode(3);
    // loadData and initReminder run before any click handler below is attached.
    this.setupData();
    this.initReminder();
    this.reminderLayout.setOnClickListener(new AddReminderClickListener(this));
    this.weightLayout.setOnClickListener(new EditWeightClickListener(this));
    this.bmiLayout.setOnClickListener(new BmiClickListener(this));
    this.bmiEditView.setOnClickListener(new BmiEditClickListener(this));
    this.feelLevel0Button.setOnClickListener(this.feelLevelClickListener);
    this.feelLevel1Button.setOnClickListener(this.feelLevelClickListener);
    this.feelLevel2Button.setOnClickListener(this.feelLevelClickListener);
    this.feelLevel3Button.setOnClickListener(this.feelLevelClickListener);
    this.feelLevel4Button.setOnClickListener(this.feelLevelClickListener);
    this.feedbackButton.setOnClickListener(new FeedbackClickListener(this));
    this.nextLayout.setOnClickListener(new NextClickListener(this));
    this.fitInfoLayout.setOnClickListener(new FitInfoClickListener(this));
  }

  /**
   * Takes a value already in the display unit. A positive value is written with its unit string
   * and the label is shown. Zero or less clears the text and makes the label INVISIBLE, so it
   * keeps its space.
   */
  private void setWeightText(double kg) {
    if (Double.compare(kg, 0.0D) > 0) {
      this.weightValue.setText(UnitConverter.formatDecimal(1, kg) + " " + this.getUnitText(this.unitType));
      this.weightLabel.setVisibility(View.VISIBLE);
    } else {
      this.weightValue.setText("");
      this.weightLabel.setVisibility(View.INVISIBLE);
    }
  }

  protected abstract void initLogic();

  protected void bindViews(View view) {
    scrollView = view.findViewById(R.id.scrollview);
    nextText = view.findViewById(R.id.tv_btn_next);
    fitInfoLayout = view.findViewById(R.id.fit_info_layout);
    bmiViewLayout = view.findViewById(R.id.bmi_view_layout);

    // Built in code rather than inflated, then inserted at index 0, ahead of bmiViewLayout's
    // inflated children.
    bmiView = new BMIView(this.activity);
    bmiView.setRectHeightPx(28.0F);

    bmiViewLayout.addView(bmiView, 0);

    adContainer = view.findViewById(R.id.native_ad_layout);
    feedbackButton = view.findViewById(R.id.button_feedback);
    feelLevelGroup = view.findViewById(R.id.feel_level);
    feelLevel0Button = view.findViewById(R.id.feel_level0);
    feelLevel1Button = view.findViewById(R.id.feel_level1);
    feelLevel2Button = view.findViewById(R.id.feel_level2);
    feelLevel3Button = view.findViewById(R.id.feel_level3);
    feelLevel4Button = view.findViewById(R.id.feel_level4);
    nextLayout = view.findViewById(R.id.btn_next);
    weightContainer = view.findViewById(R.id.result_view);

    fitSwitch = view.findViewById(R.id.item_radio);
    reminderLabel = view.findViewById(R.id.tv_reminder_colon);
    reminderText = view.findViewById(R.id.tv_reminder_value);
    reminderIcon = view.findViewById(R.id.iv_add_reminder);

    weightLabel = view.findViewById(R.id.tv_weight_colon);
    weightValue = view.findViewById(R.id.tv_weight_value);
    editWeightIcon = view.findViewById(R.id.iv_edit_weight);

    bmiLabel = view.findViewById(R.id.tv_bmi_colon);
    bmiValue = view.findViewById(R.id.tv_bmi_value);
    editBmiIcon = view.findViewById(R.id.iv_edit_bmi);
    bmiSwitchIcon = view.findViewById(R.id.bmi_switch);
    bmiEditView = view.findViewById(R.id.bmi_edit);
    adLayout = view.findViewById(R.id.ly_self_ad);
    reminderLayout = view.findViewById(R.id.ly_reminder);
    weightLayout = view.findViewById(R.id.ly_weight);
    bmiLayout = view.findViewById(R.id.ly_bmi);
  }

  private double parseWeight(String weightStr) {
    double weightLbs = 0.0D;

    try {
      String kilogramsText = activity.getString(R.string.rp_kg);
      String poundsText = activity.getString(R.string.rp_lb);
      // Strips both unit strings, so "70.5 kg" becomes "70.5". An empty result or a lone "."
      // counts as 0. The number is then converted to pounds by unitType, and a
      // NumberFormatException is printed and returns 0.
      String cleaned = weightStr.replace(kilogramsText, "").replace(poundsText, "").trim();

      double typedWeight = ""
              .equals(cleaned) ||
              ".".equals(cleaned) ?
              (double) 0.0F : Double.parseDouble(cleaned);

      weightLbs = UnitConverter.toPounds(typedWeight, this.unitType);
    } catch (NumberFormatException e) {
      e.printStackTrace();
    }

    return weightLbs;
  }

  private void updateBmiValue(double weightInLbs, double heightInCm) {
    // A non-positive weight or height resets BMI to 0, blanks its text and hides the label.
    if (weightInLbs <= 0.0D || heightInCm <= 0.0D) {
      this.bmi = 0.0D;
      this.bmiView.setBMIValue(this.bmi);
      this.bmiValue.setText("");
      this.bmiLabel.setVisibility(View.INVISIBLE);
      return;
    }

    double weightInKg = weightInLbs / 2.2046226218488D;
    double heightInMeters = heightInCm / 100.0D;

    if (heightInMeters != 0.0D) {
      // For example, 154.32 lb and 175 cm give about 70 / 1.75² = 70 / 3.0625 ≈ 22.86. Each
      // recalculation also logs an analytics event.
      this.bmi = weightInKg / (heightInMeters * heightInMeters);
      this.bmiView.setBMIValue(this.bmi);
      FirebaseEventLogger.logCustomEvent(this.activity, "体检单", "bmi刷新数");
    }

    if (this.isMetric) {
      this.expandBmi();
    }

    // Rounded to two decimals, and toPlainString keeps exponent notation out of the label.
    BigDecimal bmiBigDecimal = (new BigDecimal(this.bmi)).setScale(2, 4);
    this.bmiValue.setText(bmiBigDecimal.toPlainString() + this.getResources().getString(R.string.rp_bmi_unit_only));
    this.bmiLabel.setVisibility(View.VISIBLE);
  }

  @Override
  public void onWeightUnitChanged(int unitType) {
    // getWeight is read before unitType changes because parsing uses the old unit. For example,
    // switching to 1 reads the text as pounds and rewrites it in kg. Unit values other than 0 and
    // 1, or the current unit, are ignored.
    if (this.unitType != unitType) {
      if (unitType == 0) {
        double currentWeightLb = getWeight();
        this.unitType = 0;
        setWeightText(UnitConverter.fromPounds(currentWeightLb, this.unitType));
      } else if (unitType == 1) {
        double currentWeightLb = getWeight();
        this.unitType = 1;
        setWeightText(UnitConverter.fromPounds(currentWeightLb, this.unitType));
      }
    }
  }

  private void setWeightTextFrom(double weightInLbs) {
    setWeightText(UnitConverter.fromPounds(weightInLbs, this.unitType));
  }

  @Override
  public void onDialogCancelled() {

  }

  @Override
  public void onValuesChanged(double weight, double height) {
    if (Double.compare(weight, (double) 0.0F) > 0) {
      this.weight = weight;
    }

    if (Double.compare(height, (double) 0.0F) > 0) {
      this.height = height;
    }

    // The fields took only positive values, but the text and BMI are redrawn from the raw
    // arguments. A zero weight therefore blanks the display while the stored weight stays.
    this.setWeightTextFrom(weight);
    this.updateBmiValue(weight, height);
    if (this.isNewRecord()) {
      this.showProfileDialog();
    }

    this.updateBmiVisibility();
    this.refreshDelayed();
  }

  @Override
  public void onHeightUnitChanged(int heightUnit) {
    // Only stores the unit; nothing is redrawn.
    this.heightUnit = heightUnit;
  }

  @Override
  public void onDateSelected(int gender, long birthDate) {
    // These values feed isNewRecord and the defaults of the next profile dialog.
    this.gender = gender;
    this.birthDate = birthDate;
    this.refreshDelayed();
  }

  protected abstract void initHeader();

  protected abstract void initReminder();

  protected abstract void loadData();

  protected String getPageName() {
    return "运动结果输入界面";
  }

  protected abstract void initPresenter();

  /**
   * Its negation is passed to ProfileDialogFragment.setOptions.
   */
  public abstract boolean isEditMode();

  /**
   * When true, expandBmi also shows the fit info layout.
   */
  public  abstract boolean canShowFitInfo();


}
