package unnamed;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.cylalor.thirtydaylib.utils.ThirtyDayUtils;
import com.cylalor.thirtydaylib.utils.WorkoutDataCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The day progress the home tab and the change-plan list rest on. */
@RunWith(RobolectricTestRunner.class)
public class PlanProgressRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aFreeDayCountsItsWorkoutAndAPersonalizedDayItsThreeSections() {
        WorkoutDataCache.saveTroubleZone(context, 5);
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
}
