/*
 * Drives the workout history screen with workouts saved through WorkoutDatabase, and checks both
 * the rendered list and the static buildItems that groups workouts into Sunday-to-Saturday weeks.
 * The first test saves two workouts and opens the activity. It reads rows after forcing a layout,
 * then deletes the newest through its row menu and confirm dialog. Afterwards the stored list, the
 * item count and the week summary must all shrink together. The second test feeds buildItems
 * directly and checks the week boundaries, counts and summed times.
 */
package rennodex.feeltheburn.burnfatworkout.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import rennodex.feeltheburn.burnfatworkout.R;
import unnamed.HistoryItem;
import unnamed.PeriodStats;
import unnamed.PlanHelper;
import unnamed.WorkoutDatabase;
import unnamed.WorkoutRecord;

@RunWith(RobolectricTestRunner.class)
public class LWHistoryActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** A local time in February 2024; the 4th and the 11th are Sundays. */
    private static long feb(int day, int hour) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time's fields, seconds and milliseconds, so equal arguments
        // always give equal millis and week starts compare exactly.
        calendar.clear();
        calendar.set(2024, Calendar.FEBRUARY, day, hour, 0);
        return calendar.getTimeInMillis();
    }

    private static WorkoutRecord workout(int day, long endTime, long workTime) {
        // The first argument is endTime cut down to a whole second. The day goes in the seventh
        // place and reads back through getDay, and every workout carries 30.45 kcal.
        return new WorkoutRecord(endTime - endTime % 1000, endTime, workTime, 60_000, 0, 1, day, 0, 0, 6, 6, 6, 30.45, 100);
    }

    private static View row(RecyclerView list, int position) {
        // A fixed 20,000 pixel height lays out every row, so findViewHolderForAdapterPosition
        // finds a holder for any position instead of returning null for rows that were never laid
        // out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20_000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20_000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theHistoryListsTheWorkoutsAndDeletesOneFromItsMenu() {
        WorkoutDatabase.saveWorkout(context, workout(3, feb(5, 9), 420_000));
        WorkoutDatabase.saveWorkout(context, workout(4, feb(6, 9), 480_000));
        // as ExerciseResultActivity.returnToHistory opens it
        LWHistoryActivity activity = Robolectric.buildActivity(LWHistoryActivity.class,
                new Intent(context, LWHistoryActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.history_list);

        // Four items: a type 0 item at index 0, the week's summary at index 1, then the two
        // workouts newest first, the same order buildItems produces below.
        assertEquals(4, list.getAdapter().getItemCount());
        // 420,000 plus 480,000 ms is 900,000 ms, shown as minutes and seconds, 15:00.
        assertEquals("2 workouts 15:00", ((TextView) row(list, 1).findViewById(R.id.tv_summary)).getText().toString());
        View newest = row(list, 2);
        assertEquals(PlanHelper.getDayLabel(context, 1, 4, 0, 0),
                ((TextView) newest.findViewById(R.id.tv_workout_name)).getText().toString());
        assertEquals("08:00", ((TextView) newest.findViewById(R.id.tv_workout_duration)).getText().toString());
        // The 30.45 kcal of the workout is shown with one decimal.
        assertEquals("30.5kcal", ((TextView) newest.findViewById(R.id.tv_workout_calories)).getText().toString());

        // The row's more button opens a popup whose content view is clicked as the delete entry.
        // The confirm dialog's positive button then deletes, and idling the main looper lets work
        // posted to the main thread finish before the checks.
        newest.findViewById(R.id.tv_more).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, WorkoutDatabase.getAllWorkouts(context, true).size());
        assertEquals(3, WorkoutDatabase.getAllWorkouts(context, true).get(0).getDay());
        assertEquals(3, list.getAdapter().getItemCount());
        // Only the 420,000 ms workout is left, so the summary reads 07:00.
        assertEquals("1 workout 07:00", ((TextView) row(list, 1).findViewById(R.id.tv_summary)).getText().toString());
    }

    @Test
    public void weeksRunFromSundayMidnightAndSumTheirWorkouts() {
        ArrayList<HistoryItem> items = LWHistoryActivity.buildItems(Arrays.asList(
                workout(1, feb(3, 20), 60_000),     // Saturday: the week before
                workout(2, feb(4, 9), 120_000),     // Sunday morning
                workout(3, feb(4, 15), 180_000),    // Sunday afternoon
                workout(4, feb(10, 23), 240_000))); // Saturday night

        // Seven items: the type 0 item, two week summaries and the four workouts, each listed
        // after its own week's summary.
        assertEquals(7, items.size());
        assertEquals(0, items.get(0).getType());
        PeriodStats week = (PeriodStats) items.get(1);
        // The Sunday 09:00 and 15:00 workouts fall in the week that starts at that Sunday's
        // midnight. Its end is one millisecond before the next Sunday's midnight, and 120,000 +
        // 180,000 + 240,000 = 540,000 ms.
        assertEquals(feb(4, 0), week.getStart());
        assertEquals(feb(11, 0) - 1, week.getEnd());
        assertEquals(3, week.getCount());
        assertEquals(540_000, week.getElapsed());
        assertEquals(4, ((WorkoutRecord) items.get(2)).getDay());
        PeriodStats weekBefore = (PeriodStats) items.get(5);
        assertEquals(1, weekBefore.getCount());
        // The Saturday 20:00 workout belongs to the week before, whose range stops just short of
        // Sunday midnight.
        assertFalse(weekBefore.inRange(feb(4, 0)));
        assertTrue(weekBefore.inRange(feb(3, 20)));
    }
}
