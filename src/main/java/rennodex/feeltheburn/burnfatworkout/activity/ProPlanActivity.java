/*
 * Shows one day of the personalized plan, level 1, as a list of its workouts. getSections picks
 * which of the three workout types the day has, and SectionAdapter labels each with its title,
 * exercise count and progress. startSection turns one into a WorkoutInfo, saves level, day and
 * section as the current position, then opens the player. The day index read in initViews is
 * shared by all of these.
 */
package rennodex.feeltheburn.burnfatworkout.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;

import com.cylalor.thirtydaylib.activity.LWDoActionActivity;
import com.cylalor.thirtydaylib.base.BaseActivity;
import com.cylalor.thirtydaylib.utils.ThirtyDayUtils;
import com.cylalor.thirtydaylib.utils.WorkoutDataCache;

import java.util.ArrayList;
import java.util.List;

import rennodex.feeltheburn.burnfatworkout.R;
import unnamed.BaseListAdapter;
import unnamed.DayPlan;
import unnamed.DayStat;
import unnamed.ItemViewHolder;
import unnamed.PlanHelper;
import unnamed.WorkoutInfo;

/**
 * The intro of a personalized plan's day (extra "index", else the stored day): its workouts
 * (cardio, full body, trouble zone) with their exercises and progress. A tap on a workout, or the
 * start button for the first one not done, opens the workout player with it.
 */
public class ProPlanActivity extends BaseActivity {
    private int index;
    private ArrayList<Integer> sections;
    private ListView sectionList;
    private View startButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_day_intro;
    }

    @Override
    public void findViews() {
        sectionList = findViewById(R.id.lv_day_exercises);
        startButton = findViewById(R.id.btn_day_start);
    }

    @Override
    public void initViews() {
        index = getIntent().getIntExtra("index", ThirtyDayUtils.getDayPos(this));
        // The shared layout's intro text has no use here, so it is hidden.
        findViewById(R.id.tv_day_intro).setVisibility(View.GONE);
        sections = getSections(this, index);
        sectionList.setAdapter(new SectionAdapter(this, sections));
        // List positions map to section numbers through sections, so position 0 is section 1 when
        // a day has no cardio.
        sectionList.setOnItemClickListener((parent, view, position, id) -> startSection(sections.get(position)));
        startButton.setOnClickListener(v -> startNextSection());
    }

    @Override
    public void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(ThirtyDayUtils.getDayText(this, index));
        }
    }

    @Override
    public String getPageName() {
        return "ProPlanActivity";
    }

    /** The workouts of a personalized day (0 cardio, 1 full body, 2 trouble zone), where it has them. */
    public static ArrayList<Integer> getSections(Context context, int day) {
        ArrayList<Integer> sections = new ArrayList<>();
        ArrayList<DayPlan> days = WorkoutDataCache.getDayList(context);
        // An unknown day or an empty cache gives an empty list, which leaves the screen with no
        // rows and the start button doing nothing.
        if (days != null && day >= 0 && day < days.size()) {
            for (int section = 0; section <= 2; section++) {
                // A section type of -1 means the day lacks that workout.
                if (days.get(day).getSectionType(section) != -1) {
                    sections.add(section);
                }
            }
        }
        return sections;
    }

    int getSectionProgress(int section) {
        DayStat stat = PlanHelper.findDayStat(this, 1, index, section);
        // No stat yet counts as 0% done; the stat is looked up for level 1, this day and the
        // section.
        return stat == null ? 0 : stat.progress;
    }

    private void startNextSection() {
        for (int section : sections) {
            // Picks the first workout below 100%: with progress 100, 40 and 0 it starts the second
            // one.
            if (getSectionProgress(section) < 100) {
                startSection(section);
                return;
            }
        }
        // When every workout is complete the first one is replayed.
        if (!sections.isEmpty()) {
            startSection(sections.get(0));
        }
    }

    /** Stores the workout as the zone position, as the reminders read it back, and starts it. */
    private void startSection(int section) {
        WorkoutInfo workout = PlanHelper.getDayAt(this, 1, index, section, WorkoutDataCache.getTroubleZone(this));
        // A section with no workout data does nothing and keeps this screen open.
        if (workout == null) {
            return;
        }
        ThirtyDayUtils.setLevelPos(this, 1);
        ThirtyDayUtils.setDayPos(this, index);
        ThirtyDayUtils.setZonePos(this, section);
        Intent intent = new Intent(this, LWDoActionActivity.class);
        intent.putExtra(LWDoActionActivity.KEY_DATA, workout);
        startActivity(intent);
        // The intro closes so back from the player returns past it.
        finish();
    }

    /** A workout of the day: its name, exercise count and progress. */
    class SectionAdapter extends BaseListAdapter<Integer> {
        SectionAdapter(Context context, List<Integer> list) {
            super(context, list, R.layout.item_day_exercise);
        }

        @Override
        public void convert(ItemViewHolder holder, Integer section, int position) {
            // The trouble zone is read for each row, so titles and counts follow the zone stored
            // now.
            int zone = WorkoutDataCache.getTroubleZone(context);
            holder.setText(R.id.tv_exercise_name, WorkoutDataCache.getSectionTitle(context, section, zone) + " ("
                + WorkoutDataCache.getExercisesForDay(context, index, section, zone).size() + " "
                + context.getString(R.string.workouts) + ")");
            // Uses the outer activity's getSectionProgress, which is why SectionAdapter is an
            // inner class.
            holder.setText(R.id.tv_exercise_amount, getSectionProgress(section) + "%");
        }
    }
}
