/*
 * Builds the weight chart for a 401-day window ending today. loadData stores the window's first
 * midnight in firstDay, reads the body records up to the last millisecond of today, and hands them
 * to a ChartDataTask on a new thread. buildChartData maps each record to its day index and tracks
 * the first and last indexes it sees.
 */
package unnamed;

import android.app.Activity;

import com.cylalor.thirtydaylib.base.BaseSupportFragment;
import com.cylalor.thirtydaylib.utils.DateUtil;
import com.cylalor.thirtydaylib.utils.UnitConverter;
import com.cylalor.thirtydaylib.utils.UserPrefs;
import com.cylalor.workout.userprofile.BodyDataManager;
import com.cylalor.workout.userprofile.BodyRecord;

import java.util.Calendar;
import java.util.List;

/**
 * The report's weight chart: one point a day for the weights of the last 400 days, in the user's weight
 * unit. x is the day's index from the chart's first day, so today is 400; 30 days show at a time.
 */
public class WeightChartFragment extends BaseSupportFragment {
    private static final int DAYS = 400;

    /** Told on the UI thread once the chart has its data. */
    public interface LoadCallback {
        void onLoaded();
    }

    CombinedChart combinedChart;
    Activity activity;
    /** The x of the first and of the last weight, -1 without weights. */
    int firstIndex = -1;
    int lastIndex = -1;
    /** A day to show in place of the last weight; 0 for none. */
    int dayIndex = 0;
    private long firstDay;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_weight_chart;
    }

    @Override
    public void findViews() {
        combinedChart = (CombinedChart) findView(R.id.weight_chart);
    }

    @Override
    public void setUpViews() {
        activity = getActivity();
        loadData();
    }

    /**
     * Reads the weights again and builds the chart on a worker thread, then shows the last weight.
     */
    public void loadData() {
        // Worked example: the start of today plus one day is tomorrow's midnight, and end is one
        // millisecond before it. Subtracting 401 days then gives the midnight 400 days before
        // today, so today's index is 400 and ChartData holds indexes 0 to 400. Calendar keeps
        // local midnight across daylight-saving shifts, which adding fixed 24-hour spans would
        // not.
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(DateUtil.startOfDayMillis(System.currentTimeMillis()));
        day.add(Calendar.DAY_OF_MONTH, 1);
        long end = day.getTimeInMillis() - 1;
        day.add(Calendar.DAY_OF_MONTH, -1 - DAYS);
        firstDay = day.getTimeInMillis();
        List<BodyRecord> records = BodyDataManager.INSTANCE.getRecordsBetween(activity, firstDay, end);
        new Thread(new ChartDataTask(this, records, new InitialLoadCallback(this))).start();
    }

    int getDayIndex(long time) {
        return DateUtil.daysBetween(firstDay, time);
    }

    /**
     * One point per weight record (stored in pounds), shown in kilograms when that is the user's unit.
     */
    ChartData buildChartData(List records) {
        ChartData data = new ChartData(DAYS + 1);
        boolean kilograms = UserPrefs.getWeightUnit(activity) == 1;
        // Both are reset before the loop, so a reload with no records leaves them at -1. They
        // follow list order, so they are the earliest and latest days only when the records come
        // oldest first.
        firstIndex = -1;
        lastIndex = -1;
        for (Object item : records) {
            BodyRecord record = (BodyRecord) item;
            int x = getDayIndex(record.getDate());
            data.addEntry(x, (float) UnitConverter.lbToKg(record.getWeight(), kilograms ? 1 : 0));
            if (firstIndex == -1) {
                firstIndex = x;
            }
            lastIndex = x;
        }
        return data;
    }
}
