/*
 * Builds the report tab from the workout database and the body data. setUpViews wires the views
 * and a child weight chart, then refresh recomputes every total. refresh also runs on each
 * WorkoutChangedEvent and through onShow, which also reloads the chart. The weight and height
 * dialog stores its values through this fragment and then calls onShow.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalor.thirtydaylib.base.BaseSupportFragment;
import com.cylalor.thirtydaylib.utils.CalorieCalculator;
import com.cylalor.thirtydaylib.utils.DateUtil;
import com.cylalor.thirtydaylib.utils.UnitConverter;
import com.cylalor.thirtydaylib.utils.UserPrefs;
import com.cylalor.thirtydaylib.utils.UnitPreferences;
import com.cylalor.workout.userprofile.BodyDataManager;
import com.zj.ui.resultpage.view.BMIView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rennodex.feeltheburn.burnfatworkout.activity.LWHistoryActivity;

/**
 * The report tab: the totals of all workouts (count, exercise minutes, calories), the history calendar and
 * the latest workouts, the weight chart with the latest weight, and the BMI of the latest weight and the
 * height. The history opens from "Records".
 */
public class ReportFragment extends BaseSupportFragment implements HistoryAdapter.OnDayClickListener,
        WeightHeightDialog.WeightHeightListener {
    /**
     * The recent list holds at most this many workouts.
     */
    private static final int RECENT_COUNT = 3;

    /**
     * refresh checks this field for null to tell whether findViews has run.
     */
    TextView countText;
    private TextView minutesText;
    private TextView caloriesText;
    private TextView weightText;
    private TextView bmiText;
    private HistoryCalendar calendar;
    private HistoryAdapter recentAdapter;
    private BMIView bmiView;
    private WeightChartFragment weightChartFragment;
    /**
     * refresh sends this handler message 0, with the workout count as obj, instead of setting
     * countText directly.
     */
    private final Handler countHandler = new CountUpdateHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment stays registered from onCreate to onDestroy, so events can arrive while no
        // views exist; the guard at the start of refresh covers that case.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_report;
    }

    @Override
    public void findViews() {
        countText = (TextView) findView(R.id.tv_total_workouts);
        minutesText = (TextView) findView(R.id.tv_total_minutes);
        caloriesText = (TextView) findView(R.id.tv_total_calories);
        weightText = (TextView) findView(R.id.tv_current_weight);
        bmiText = (TextView) findView(R.id.tv_bmi_value);
        // The calendar wraps the layout's calendar view and gets its data in refresh.
        calendar = new HistoryCalendar(findView(R.id.report_calendar));
    }

    @Override
    public void setUpViews() {
        RecyclerView recentList = (RecyclerView) findView(R.id.report_recent_list);
        recentList.setLayoutManager(new LinearLayoutManager(getActivity()));
        recentAdapter = new HistoryAdapter(getActivity(), new ArrayList<HistoryItem>(), this);
        recentList.setAdapter(recentAdapter);
        findView(R.id.tv_records).setOnClickListener(new RecordsClickListener(this));
        findView(R.id.tv_history_title).setOnClickListener(new RecordsClickListener2(this));
        findView(R.id.btn_add_weight).setOnClickListener(new ActionClickListener(this));
        findView(R.id.tv_bmi_edit).setOnClickListener(new CalendarClickListener(this));
        // The BMI scale is created in code and added to its container; refreshBody hides it when
        // the weight or the height is missing.
        bmiView = new BMIView(getActivity());
        ((ViewGroup) findView(R.id.bmi_view_layout)).addView(bmiView);
        weightChartFragment = new WeightChartFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.weight_chart_container, weightChartFragment).commit();
        // refresh runs last, once every view it touches exists.
        refresh();
    }

    /** The tab is shown again: its data may have changed meanwhile. */
    public void onShow() {
        refresh();
        // commit adds the chart fragment asynchronously, so right after setUpViews it may not be
        // attached yet. It is reloaded only once it is added.
        if (weightChartFragment != null && weightChartFragment.isAdded()) {
            weightChartFragment.loadData();
        }
    }

    /**
     * Any activity result reloads the tab; neither the request code nor the result code is
     * checked.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        onShow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWorkoutChanged(WorkoutChangedEvent event) {
        refresh();
    }

    void refresh() {
        // Returns early when the fragment is not ready or findViews has not run, for example when
        // an event arrives before the views are found.
        if (isNotReady() || countText == null) {
            return;
        }
        List<WorkoutRecord> workouts = WorkoutDatabase.getAllWorkouts(getActivity(), true);
        long exerciseTime = 0L;
        double calories = 0;
        ArrayList<HistoryItem> recent = new ArrayList<>();
        // Walking back from the last entry fills recent with the last three entries in reverse.
        // With 5 workouts, recent gets entries 4, 3 and 2, while the sums still cover all five.
        for (int i = workouts.size() - 1; i >= 0; i--) {
            WorkoutRecord workout = workouts.get(i);
            exerciseTime += workout.getWorkTime();
            calories += workout.getCalories();
            if (recent.size() < RECENT_COUNT) {
                recent.add(workout);
            }
        }
        // The int count is boxed into the message's obj as an Integer.
        countHandler.sendMessage(countHandler.obtainMessage(0, workouts.size()));
        // Milliseconds are turned into whole minutes, truncated: 150000 ms shows as 2.
        minutesText.setText(String.valueOf(exerciseTime / 60000));
        caloriesText.setText(CalorieCalculator.roundToDecimals(calories, 0));
        calendar.bind(getActivity());
        // The adapter gets a new list each time, followed by a full redraw.
        recentAdapter.setItems(recent);
        recentAdapter.notifyDataSetChanged();
        refreshBody();
    }

    /**
     * The latest weight (stored in pounds) in the user's unit, and the BMI of it and the height in
     * centimetres: kg / m², shown to 2 decimals, half up. Without both the BMI scale is hidden.
     */
    private void refreshBody() {
        // The weight is in pounds and the height in centimetres; zero or less means nothing is
        // recorded.
        double weight = BodyDataManager.INSTANCE.getLatestWeight(getActivity());
        double height = PrefsHelper.getLastHeight(getActivity());
        // Any stored unit other than 1 is treated as 0, so the label reads kg only for 1 and lb
        // otherwise. The same value chooses both the conversion and the label.
        int unit = UserPrefs.getWeightUnit(getActivity()) == 1 ? 1 : 0;
        weightText.setText(weight > 0 ? UnitConverter.formatDecimal(1, UnitConverter.lbToKg(weight, unit)) + " "
                + getString(unit == 1 ? R.string.rp_kg : R.string.rp_lb) : "");
        if (weight > 0 && height > 0) {
            double meters = height / 100.0D;
            // For example, 154 lb is about 69.85 kg; with 175 cm, 1.75 squared is 3.0625, so the
            // BMI is about 22.81.
            double bmi = UnitConverter.lbToKg(weight, 1) / (meters * meters);
            bmiView.setBMIValue(bmi);
            bmiView.setVisibility(View.VISIBLE);
            // new BigDecimal(double) keeps the exact binary value, so the half-up rounding to 2
            // places acts on that value rather than on a decimal string.
            bmiText.setText(new BigDecimal(bmi).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        } else {
            bmiView.setVisibility(View.GONE);
            bmiText.setText("");
        }
    }

    public void openRecords() {
        startActivity(new Intent(getActivity(), LWHistoryActivity.class));
    }

    @Override
    public void onDayClick(WorkoutRecord record) {
        // Tapping any recent row opens the full history, whichever record was tapped.
        openRecords();
    }

    /** The weight card's add button: the weight input. */
    public void onActionClicked() {
        showEditDialog(0);
    }

    /** The weight and height input, with the focus on the weight (0) or the height (1). */
    public void showEditDialog(int focus) {
        WeightHeightDialog dialog = new WeightHeightDialog();
        dialog.setInitialFocus(focus);
        int unit = UserPrefs.getWeightUnit(getActivity());
        // The dialog starts from the stored units, the latest weight and the last height, and
        // sends its callbacks to this fragment.
        dialog.initDefault(unit, BodyDataManager.INSTANCE.getLatestWeight(getActivity()),
                UserPrefs.getHeightUnit(getActivity()), PrefsHelper.getLastHeight(getActivity()), this);
        dialog.show(getChildFragmentManager(), "InputWeightHeightDialog");
    }

    /** The entered weight in pounds and height in centimetres, stored as the result page stores them. */
    @Override
    public void onValuesChanged(double weight, double height) {
        // A height of zero or less is not saved as the last height, but it is still passed to
        // upsertRecord.
        if (height > 0) {
            UserPrefs.setLastInputHeight(getActivity(), (float) height);
        }
        long now = System.currentTimeMillis();
        // The start of the day is computed from the same now that is passed as the exact time, so
        // the two always fall on the same day.
        BodyDataManager.INSTANCE.upsertRecord(getActivity(), DateUtil.startOfDayMillis(now), weight, height, now);
        // onShow redraws the weight, the BMI and the chart with the new values.
        onShow();
    }

    @Override
    public void onHeightUnitChanged(int newUnit) {
        // Unit changes are saved the moment the dialog reports them, before any value is
        // confirmed.
        UnitPreferences.saveHeightUnit(getActivity(), newUnit);
    }

    @Override
    public void onWeightUnitChanged(int newUnit) {
        UnitPreferences.saveWeightUnit(getActivity(), newUnit);
    }

    @Override
    public void onDialogCancelled() {
    }
}
