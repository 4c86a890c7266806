/*
 * Checks how PlanHelper.getProgressPercent turns saved exercise progress into a day's percentage,
 * and how ClickHolder picks the current day from that progress. Progress is saved per level, day
 * index and section key. The free level reads the single key 1000, while the personalized level
 * sums three sections over 300, one of them chosen by the saved trouble zone.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;

import com.cylalor.thirtydaylib.ThirtyDayManager;
import com.cylalor.thirtydaylib.utils.ThirtyDayUtils;
import com.cylalor.thirtydaylib.utils.WorkoutDataCache;
import com.cylalor.thirtydaylib.utils.WorkoutVideoPaths;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The day progress the home tab and the change-plan list rest on. */
@RunWith(RobolectricTestRunner.class)
public class PlanProgressRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aFreeDayCountsItsWorkoutAndAPersonalizedDayItsThreeSections() {
        // The zone is saved first because the personalized percentage depends on it to decide
        // which section counts.
        WorkoutDataCache.saveTroubleZone(context, 5);
        // Day index 4 of the free level, saved at 60, reads back as 60, while the untouched day 5
        // reads 0.
        ThirtyDayUtils.saveExerciseProgress(context, 0, 4, 1000, 60);
        assertEquals(60, PlanHelper.getProgressPercent(context, 0, 4));
        assertEquals(0, PlanHelper.getProgressPercent(context, 0, 5));

        // cardio done, the trouble zone half done: 150 of 300
        ThirtyDayUtils.saveExerciseProgress(context, 1, 2, 0, 100);
        ThirtyDayUtils.saveExerciseProgress(context, 1, 2, 5, 50);
        assertEquals(50, PlanHelper.getProgressPercent(context, 1, 2));
        // a former trouble zone's workout no longer counts
        ThirtyDayUtils.saveExerciseProgress(context, 1, 2, 6, 100);
        assertEquals(50, PlanHelper.getProgressPercent(context, 1, 2));
        // the free plan's day 3 is not the personalized plan's
        assertEquals(0, PlanHelper.getProgressPercent(context, 0, 2));
    }

    @Test
    public void theCurrentDayIsTheFirstNotDoneElseTheLast() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        ArrayList<WorkoutInfo> free = ThirtyDayManager.getInstance(context).loadLevelData(WorkoutVideoPaths.getFree(context));
        ThirtyDayUtils.saveExerciseProgress(context, 0, 0, 1000, 100);
        ThirtyDayUtils.saveExerciseProgress(context, 0, 1, 1000, 80);
        // Day 0 is at 100 and day 1 at 80, so the first day below 100 is index 1.
        assertEquals(1, new ClickHolder(activity, 0, null, null, free).getCurrentDay());
        for (int day = 0; day < 30; day++) {
            // With all 30 free days at 100 no day is unfinished, so the last index, 29, is chosen.
            ThirtyDayUtils.saveExerciseProgress(context, 0, day, 1000, 100);
        }
        assertEquals(29, new ClickHolder(activity, 0, null, null, free).getCurrentDay());

        // the personalized plan's list starts with a week header; its first day is the current one
        assertEquals(0, new ClickHolder(activity, 1, null, null, WorkoutDataCache.buildWeekList(context)).getCurrentDay());
    }
}
