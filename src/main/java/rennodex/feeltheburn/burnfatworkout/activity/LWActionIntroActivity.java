/*
 * Shows one day of a free plan from the WorkoutInfo passed under KEY_DATA. initViews reads it,
 * fills the intro text and the exercise list, and wires the start button; setupActionBar titles
 * the screen with the day text. Starting hands the same WorkoutInfo to LWDoActionActivity and
 * closes this intro.
 */
package rennodex.feeltheburn.burnfatworkout.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.cylalor.thirtydaylib.activity.LWDoActionActivity;
import com.cylalor.thirtydaylib.base.BaseActivity;
import com.cylalor.thirtydaylib.utils.ThirtyDayUtils;
import com.zj.lib.guidetips.Exercise;
import com.zj.lib.guidetips.GuideTipsLoader;

import java.util.ArrayList;
import java.util.List;

import rennodex.feeltheburn.burnfatworkout.R;
import unnamed.BaseListAdapter;
import unnamed.TextViewUtils;
import unnamed.ExerciseItem2;
import unnamed.ItemViewHolder;
import unnamed.PlanHelper;
import unnamed.WorkoutInfo;

/**
 * The intro of a free plan's day (the WorkoutInfo in KEY_DATA): its introduction and exercises,
 * and the start button that opens the workout player with that day.
 */
public class LWActionIntroActivity extends BaseActivity {
    public static final String KEY_DATA = "data";

    private WorkoutInfo workout;
    private TextView introText;
    private ListView exerciseList;
    private View startButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_day_intro;
    }

    @Override
    public void findViews() {
        introText = findViewById(R.id.tv_day_intro);
        exerciseList = findViewById(R.id.lv_day_exercises);
        startButton = findViewById(R.id.btn_day_start);
    }

    @Override
    public void initViews() {
        workout = (WorkoutInfo) getIntent().getSerializableExtra(KEY_DATA);
        // Without a workout there is nothing to show, so the screen closes before any view uses
        // it.
        if (workout == null) {
            finish();
            return;
        }
        introText.setText(PlanHelper.getDayIntroduction(this, workout, workout.position));
        // A day with no exercises shows an empty list rather than failing on null.
        exerciseList.setAdapter(new ExerciseAdapter(this,
            workout.exercises == null ? new ArrayList<ExerciseItem2>() : workout.exercises));
        // The lambda captures this activity, so startWorkout uses the workout read above.
        startButton.setOnClickListener(v -> startWorkout());
    }

    @Override
    public void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        // Skips the title when no workout was passed, since the day position comes from it.
        if (actionBar != null && workout != null) {
            actionBar.setTitle(ThirtyDayUtils.getDayText(this, workout.position));
        }
    }

    @Override
    public String getPageName() {
        return "LWActionIntroActivity";
    }

    private void startWorkout() {
        Intent intent = new Intent(this, LWDoActionActivity.class);
        intent.putExtra(LWDoActionActivity.KEY_DATA, workout);
        startActivity(intent);
        // Finishing means back from the player skips this intro.
        finish();
    }

    /** One exercise of a day: its name and its seconds or repetitions. */
    static class ExerciseAdapter extends BaseListAdapter<ExerciseItem2> {
        ExerciseAdapter(Context context, List<ExerciseItem2> list) {
            super(context, list, R.layout.item_day_exercise);
        }

        @Override
        public void convert(ItemViewHolder holder, ExerciseItem2 item, int position) {
            // An actionId not in the loaded exercises gives an empty name.
            Exercise exercise = GuideTipsLoader.getInstance(context).exercises.get(item.actionId);
            holder.setText(R.id.tv_exercise_name, exercise == null ? "" : exercise.name);
            // Time-based items show item.time through formatDuration; others show it as a count,
            // so 12 becomes "x12".
            holder.setText(R.id.tv_exercise_amount, item.isTimeBased()
                ? TextViewUtils.formatDuration(item.time) : "x" + item.time);
        }
    }
}
