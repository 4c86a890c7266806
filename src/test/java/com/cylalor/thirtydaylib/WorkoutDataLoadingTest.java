/*
 * Checks that the bundled workout data loads through the app's helpers under Robolectric. One test
 * resolves one exercise to a name, coach tips and frame images. The other expands the plans into
 * days, a week list and routines. Each test reads from the application context alone, so it sees
 * only the assets and prefs the loaders find by default.
 */
package com.cylalor.thirtydaylib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.cylalor.thirtydaylib.utils.ThirtyDayUtils;
import com.cylalor.thirtydaylib.utils.WorkoutDataCache;
import com.cylalor.thirtydaylib.utils.WorkoutVideoPaths;
import com.zj.lib.guidetips.GuideTipsLoader;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.ActionInfo;
import unnamed.PlanHelper;
import unnamed.WorkoutGroup;
import unnamed.WorkoutInfo;

@RunWith(RobolectricTestRunner.class)
public class WorkoutDataLoadingTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void anExerciseResolvesToItsNameTipsAndFrames() {
        // Exercise 4 is looked up by index in the loaded list, and its frames come from
        // PlanHelper. The second frame's path must decode to a bitmap.
        assertEquals("Squats", GuideTipsLoader.getInstance(context).exercises.get(4).name);
        assertFalse(GuideTipsLoader.getInstance(context).getCoachTips(4).isEmpty());
        ActionInfo frames = PlanHelper.getActionTips(context, 4);
        assertEquals(2, frames.getSize());
        assertNotNull(ThirtyDayUtils.loadBitmap(context, frames.getItem(1).getPath()));
    }

    @Test
    public void thePlansListTheirDaysAndExercises() {
        ArrayList<WorkoutInfo> days = ThirtyDayManager.getInstance(context).loadLevelData(WorkoutVideoPaths.getFree(context));
        // The free level plan yields one WorkoutInfo per day, 30 in all, and its first exercise is
        // counted in seconds.
        assertEquals(30, days.size());
        assertEquals("s", days.get(0).exercises.get(0).unit);

        WorkoutInfo zoneWorkout = PlanHelper.getDayAt(context, 1, 0, 2, 5);
        assertEquals(5, zoneWorkout.restInterval);
        assertFalse(zoneWorkout.exercises.isEmpty());
        // 60 days of the personalized plan under 20 week headers (3 training days a week)
        assertEquals(60 + 20, WorkoutDataCache.buildWeekList(context).size());

        // Routine types run from -29 to -2, and types that PlanHelper marks as special days are
        // skipped. Every other type must load a first item that lists exercises, and the message
        // names the failing type.
        for (int type = -29; type <= -2; type++) {
            if (!PlanHelper.isSpecialDay(type)) {
                assertFalse("routine " + type, new WorkoutGroup(type, false).loadItems(context).get(0).exercises.isEmpty());
            }
        }
    }
}
