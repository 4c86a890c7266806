/*
 * Adds the report tab's fragment to a bare activity after saving two of today's workouts and two
 * weight records. It checks the totals, the recent list, the month grid, the weight chart, the BMI
 * and the link to the history screen. The weight chart's data is filled in asynchronously, so the
 * test polls for it before idling the looper. It then opens the weight input dialog twice, in
 * pounds and after switching to kilograms, checking the value it opens on and what NEXT stores.
 */
package rennodex.feeltheburn.burnfatworkout.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.PointF;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalor.thirtydaylib.utils.DateUtil;
import com.cylalor.thirtydaylib.utils.UserPrefs;
import com.cylalor.thirtydaylib.utils.UnitPreferences;
import com.cylalor.workout.userprofile.BodyDataManager;
import com.zj.ui.resultpage.view.BMIView;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rennodex.feeltheburn.burnfatworkout.R;
import rennodex.feeltheburn.burnfatworkout.activity.LWHistoryActivity;
import unnamed.ChartData;
import unnamed.CombinedChart;
import unnamed.ReportFragment;
import unnamed.WorkoutDatabase;
import unnamed.WorkoutRecord;

@RunWith(RobolectricTestRunner.class)
public class ReportTabTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private String text(FragmentActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theTabShowsTotalsHistoryWeightPointsAndBmi() throws InterruptedException {
        long now = System.currentTimeMillis();
        long today = DateUtil.startOfDayMillis(now);
        // Both workouts are today at 420,000 ms and 30.25 kcal each. Together that is 2 workouts,
        // 840,000 ms or 14 minutes, and 60.5 kcal.
        WorkoutDatabase.saveWorkout(context, new WorkoutRecord(today, now - 1000, 420_000, 60_000, 0, 1, 3, 0, 0, 6, 6, 6, 30.25, 100));
        WorkoutDatabase.saveWorkout(context, new WorkoutRecord(today, now, 420_000, 60_000, 0, 1, 4, 0, 0, 6, 6, 6, 30.25, 100));
        // The two weights are two days apart, and their chart x values come out two apart as well,
        // 398 and 400.
        BodyDataManager.INSTANCE.upsertRecord(context, today - 2 * 86_400_000L, 160.0, 175, now);
        BodyDataManager.INSTANCE.upsertRecord(context, today, 154.32, 175, now);
        // With a 175 cm height, 154.32 lb is about 70.0 kg, and 70 / 1.75² ≈ 22.857, shown as
        // 22.86.
        UserPrefs.setLastInputHeight(context, 175f);

        // as LWIndexActivity's report tab adds it
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ReportFragment()).commitNow();
        CombinedChart chart = activity.findViewById(R.id.weight_chart);
        // Waits up to 200 × 10 ms = 2 s for the chart data, then idles the main looper so anything
        // posted back is applied.
        for (int i = 0; i < 200 && chart.getData() == null; i++) {
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("2", text(activity, R.id.tv_total_workouts));
        assertEquals("14", text(activity, R.id.tv_total_minutes));
        assertEquals("61", text(activity, R.id.tv_total_calories)); // 60.5 rounded half up
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.report_recent_list)).getAdapter().getItemCount());
        ViewGroup days = activity.findViewById(R.id.ly_month_days);
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        // Cell index in the month grid of seven-column rows, counted from the Sunday before the
        // 1st. If the 1st is a Wednesday (offset 3) and today is the 10th, cell 3 + 9 = 12 is row
        // 1, column 5, which must be activated.
        int cell = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + Calendar.getInstance().get(Calendar.DAY_OF_MONTH) - 1;
        assertTrue(((ViewGroup) days.getChildAt(cell / 7)).getChildAt(cell % 7).isActivated());

        ChartData data = chart.getData();
        assertNotNull(data);
        List<PointF> points = data.getEntries();
        assertEquals(2, points.size());
        assertEquals(new PointF(398, 160f), points.get(0));
        assertEquals(new PointF(400, 154.32f), points.get(1));
        assertEquals("154.3 lb", text(activity, R.id.tv_current_weight));

        assertEquals("22.86", text(activity, R.id.tv_bmi_value));
        assertEquals(22.86f, ((BMIView) ((ViewGroup) activity.findViewById(R.id.bmi_view_layout)).getChildAt(0)).getBMIValue(), 0);

        activity.findViewById(R.id.tv_records).performClick();
        assertEquals(LWHistoryActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // the weight card's add button opens the input on the latest weight; a new one is stored and shown
        activity.findViewById(R.id.btn_add_weight).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The input dialog lives in the report fragment's child fragment manager under its tag.
        ViewGroup input = (ViewGroup) activity.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentByTag("InputWeightHeightDialog").getView();
        assertEquals("154.3 lb", ((TextView) input.findViewById(R.id.weight)).getText().toString());
        ((TextView) input.findViewById(R.id.weight)).setText("150");
        input.findViewById(R.id.btn_next).performClick();
        // Typing 150 and pressing NEXT stores 150 lb and updates the card.
        assertEquals("150.0 lb", text(activity, R.id.tv_current_weight));
        assertEquals(150.0, BodyDataManager.INSTANCE.getLatestWeight(context), 0.01);

        // in kilograms the input opens on the same weight, and NEXT without an edit keeps it
        UnitPreferences.saveWeightUnit(context, 1);
        activity.findViewById(R.id.btn_add_weight).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        input = (ViewGroup) activity.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentByTag("InputWeightHeightDialog").getView();
        assertEquals("68.0 kg", ((TextView) input.findViewById(R.id.weight)).getText().toString());
        input.findViewById(R.id.btn_next).performClick();
        assertEquals("68.0 kg", text(activity, R.id.tv_current_weight));
        assertEquals(150.0, BodyDataManager.INSTANCE.getLatestWeight(context), 0.1);
    }
}
