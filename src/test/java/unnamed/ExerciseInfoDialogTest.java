/*
 * Opens ExerciseInfoDialog from a host activity that implements its listener, then drives it with
 * real touch events and clicks. The first test loads day 1 of the free plan and puts a section row
 * in front of it. It checks the count's steps, limits and reset, and the index, actionId and count
 * that reach the host on save. The second test opens the dialog without the editor and pages
 * through the list.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cylalor.thirtydaylib.ThirtyDayManager;
import com.cylalor.thirtydaylib.utils.WorkoutVideoPaths;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The exercise dialog of a workout's list: its count editor and its paging.
 */
@RunWith(RobolectricTestRunner.class)
public class ExerciseInfoDialogTest {
    /**
     * The dialog reports a save to its host activity, so the host implements the listener and
     * keeps the last values it got.
     */
    public static class Host extends AppCompatActivity implements ExerciseInfoDialog.ExerciseInfoListener {
        int[] saved;

        @Override
        public void onActionSaved(int index, int actionId, int count) {
            saved = new int[] {index, actionId, count};
        }
    }

    private Host host;
    private ExerciseInfoDialog dialog;

    /**
     * A new host is built on each call, so a second show() in one test gets a fresh activity. The
     * idle lets the fragment create its dialog before views are looked up.
     */
    private void show(ArrayList<ExerciseItem2> list, int position, boolean edit) {
        host = Robolectric.buildActivity(Host.class).setup().get();
        dialog = ExerciseInfoDialog.newInstance(0, list, position, false, 0, edit);
        dialog.show(host.getSupportFragmentManager(), "info");
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View view(int id) {
        return dialog.getDialog().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * Sends ACTION_DOWN, advances the looper clock by millis so any repeat tasks run, then sends
     * ACTION_UP. 50 ms counts as a single press.
     */
    private void hold(int id, long millis) {
        View v = view(id);
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + millis, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void theCountEditorStepsByTheExerciseAndStaysInRange() {
        // Day 1: ..., lunges x8 (each side, index 4), plank 20 s (index 5); a section row before them is skipped.
        ArrayList<ExerciseItem2> day = ThirtyDayManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication())
                .loadLevelData(WorkoutVideoPaths.getFree(org.robolectric.RuntimeEnvironment.getApplication())).get(0).exercises;
        // Putting the section row first moves lunges from index 4 to 5, so position 5 checks that
        // the dialog skips the section but counts it in the index.
        ExerciseItem2 section = new ExerciseItem2();
        section.itemType = 0;
        day.add(0, section);
        show(day, 5, true);
        assertEquals("Lunges", text(R.id.tv_title));
        // two sides: steps of 2, never under 2; a press steps once, holding repeats after 400 ms, then every 100 ms
        hold(R.id.iv_less, 50);
        assertEquals("6", text(R.id.tv_num));
        // Starting from 6, the press gives 4, the repeat at 400 ms gives 2, and the one at 500 ms
        // is held at the floor of 2.
        hold(R.id.iv_less, 550);
        assertEquals("2", text(R.id.tv_num));
        // The rest row puts the count back to the exercise's own 8.
        view(R.id.vg_rest).performClick();
        assertEquals("8", text(R.id.tv_num));
        // A single press steps 8 to 10, the count that is saved.
        hold(R.id.iv_more, 50);
        view(R.id.btn_save).performClick();
        // the index in the caller's list, section row counted; the caller's list keeps that row
        assertArrayEquals(new int[] {5, 10, 10}, host.saved);
        assertEquals(0, day.get(0).itemType);

        // Index 1 to 7 leaves out the section row, so position 5 is the plank.
        show(new ArrayList<>(day.subList(1, 7)), 5, true);
        // seconds: steps of 5, at least 10
        assertEquals("00:20", text(R.id.tv_num));
        // 20 → 15 → 10, and the third press is held at 10.
        hold(R.id.iv_less, 50);
        hold(R.id.iv_less, 50);
        hold(R.id.iv_less, 50);
        assertEquals("00:10", text(R.id.tv_num));
    }

    @Test
    public void withoutTheEditorItPagesThroughTheList() {
        ArrayList<ExerciseItem2> day = ThirtyDayManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication())
                .loadLevelData(WorkoutVideoPaths.getFree(org.robolectric.RuntimeEnvironment.getApplication())).get(0).exercises;
        show(day, 0, false);
        assertEquals("Jumping Jacks", text(R.id.tv_title));
        assertEquals("1", text(R.id.tv_position));
        // On the first exercise, the previous button leaves the position at 1.
        view(R.id.vg_pre).performClick();
        assertEquals("1", text(R.id.tv_position));
        view(R.id.btn_next).performClick();
        assertEquals("Squats", text(R.id.tv_title));
        assertEquals("2", text(R.id.tv_position));
        assertEquals("/6", text(R.id.tv_total));
    }
}
