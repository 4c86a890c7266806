/*
 * Lists the user's workouts from WorkoutDatabase as HistoryItem rows made by buildItems: a
 * calendar row, then for each week a PeriodStats header followed by that week's WorkoutRecords.
 * The same build runs on creation and again whenever a WorkoutChangedEvent arrives, so a deletion
 * shows by rebuilding the whole list.
 */
package rennodex.feeltheburn.burnfatworkout.activity;

import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalor.thirtydaylib.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import rennodex.feeltheburn.burnfatworkout.R;
import unnamed.DateUtils;
import unnamed.HistoryAdapter;
import unnamed.HistoryItem;
import unnamed.PeriodStats;
import unnamed.WorkoutChangedEvent;
import unnamed.WorkoutDatabase;
import unnamed.WorkoutRecord;

/**
 * The workout history: the calendar, then the workouts newest first, each week led by its summary. A record
 * is deleted from its menu.
 */
public class LWHistoryActivity extends BaseActivity {
    private RecyclerView historyList;
    private HistoryAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lw_history;
    }

    @Override
    public String getPageName() {
        return "LWHistoryActivity";
    }

    @Override
    public void findViews() {
        historyList = findViewById(R.id.history_list);
    }

    @Override
    public void initViews() {
        historyList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HistoryAdapter(this, buildItems(WorkoutDatabase.getAllWorkouts(this, true)), null);
        historyList.setAdapter(adapter);
    }

    @Override
    public void setupActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.report_history);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWorkoutChanged(WorkoutChangedEvent event) {
        // Rebuilds from the database rather than patching rows, so the week totals stay right
        // after any change.
        adapter.setItems(buildItems(WorkoutDatabase.getAllWorkouts(this, true)));
        adapter.notifyDataSetChanged();
    }

    /**
     * The calendar row, then the workouts (given oldest first) newest first; a week (Sunday to Saturday)
     * starts with a summary of its count and exercise time.
     */
    static ArrayList<HistoryItem> buildItems(List<WorkoutRecord> workouts) {
        ArrayList<HistoryItem> items = new ArrayList<>();
        // The first row is always the calendar, even with no workouts.
        items.add(new HistoryItem(0));
        PeriodStats week = null;
        for (int i = workouts.size() - 1; i >= 0; i--) {
            WorkoutRecord workout = workouts.get(i);
            // Going newest first, a workout outside the current week belongs to an earlier week,
            // which gets its own header.
            if (week == null || !week.inRange(workout.getEndTime())) {
                Calendar end = Calendar.getInstance();
                end.setTimeInMillis(DateUtils.startOfWeek(workout.getEndTime()));
                long start = end.getTimeInMillis();
                // Adding seven calendar days instead of a fixed count of milliseconds keeps a week
                // with a daylight-saving change the right length; the end is one millisecond
                // before the next week starts.
                end.add(Calendar.DAY_OF_MONTH, 7);
                week = new PeriodStats(start, end.getTimeInMillis() - 1);
                items.add(week);
            }
            // The header was added before its workouts, so its count and time are filled in on the
            // same object afterwards; for example, three workouts with work times 10, 15 and 5
            // leave a count of 3 and an elapsed total of 30.
            week.setCount(week.getCount() + 1);
            week.setElapsed(week.getElapsed() + workout.getWorkTime());
            items.add(workout);
        }
        return items;
    }
}
