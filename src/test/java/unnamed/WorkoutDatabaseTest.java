/*
 * Saves WorkoutRecord rows through WorkoutDatabase and reads them back as the latest, by date and
 * as a list. Every record built by workout shares the date value DAY and the fixed middle
 * arguments; the records differ only in day, end time and work time.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WorkoutDatabaseTest {
    private static final long DAY = 1_700_000_000_000L;

    private static WorkoutRecord workout(int day, long endTime, long workTime) {
        return new WorkoutRecord(DAY, endTime, workTime, 60_000, 0, 1, day, 2, 5, 6, 6, 6, 88.5, 100);
    }

    @Test
    public void aSavedWorkoutReadsBackByDateAndAsTheLatest() {
        Context context = RuntimeEnvironment.getApplication();
        assertNull(WorkoutDatabase.getLatestWorkout(context));
        WorkoutDatabase.saveWorkout(context, workout(3, DAY + 3_600_000, 420_000));
        WorkoutDatabase.saveWorkout(context, workout(4, DAY + 7_200_000, 480_000));

        WorkoutRecord latest = WorkoutDatabase.getLatestWorkout(context);
        assertEquals(4, latest.getDay());
        assertEquals(480_000, latest.getWorkTime());
        assertEquals(2, latest.getRepeatCount());
        assertEquals(5, latest.getSequence());
        assertEquals(88.5, latest.getCalories(), 0);
        // The start time is derived from the end time: 540 000 is the 480 000 work time plus the
        // 60 000 passed as the fourth argument.
        assertEquals(DAY + 7_200_000 - 540_000, latest.getStartTime());
        assertEquals(4, WorkoutDatabase.getWorkoutForDate(context, DAY).getDay());
        // Both records carry DAY, and the lookup returns the later one, day 4; the next day's date
        // has no record.
        assertNull(WorkoutDatabase.getWorkoutForDate(context, DAY + 86_400_000));
    }

    @Test
    public void theSeparateWorkoutsAreListedOnlyWhenAskedFor() {
        Context context = RuntimeEnvironment.getApplication();
        WorkoutDatabase.saveWorkout(context, workout(0, DAY + 1000, 1000));
        WorkoutDatabase.saveWorkout(context, workout(-11, DAY + 2000, 1000));

        // With true, the record for day -11 is included and comes second, after the day-0 record
        // saved first; with false it is left out.
        List<WorkoutRecord> all = WorkoutDatabase.getAllWorkouts(context, true);
        assertEquals(2, all.size());
        assertEquals(-11, all.get(1).getDay());
        assertEquals(1, WorkoutDatabase.getAllWorkouts(context, false).size());
    }
}
