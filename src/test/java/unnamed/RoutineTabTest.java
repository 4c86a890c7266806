/*
 * Opens the main screen, switches to the routine tab and checks its recycler list: the row count,
 * the first group row's title and subtitle, and which screen each kind of row starts. It then
 * builds the exercise list activity from the started intent, waits for its list to fill and taps
 * the first row, checking that the info page receives that same exercise.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalor.thirtydaylib.activity.ExerciseInfoActivity;
import com.cylalor.thirtydaylib.activity.ExerciseListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import rennodex.feeltheburn.burnfatworkout.LWIndexActivity;
import rennodex.feeltheburn.burnfatworkout.R;
import rennodex.feeltheburn.burnfatworkout.activity.HiitActionIntroActivity;

/** The routine tab of the main screen, and the exercise list it opens. */
@RunWith(RobolectricTestRunner.class)
public class RoutineTabTest {

    @Test
    public void theTabListsItsGroupsAndOpensTheirListOrIntro() throws InterruptedException {
        LWIndexActivity host = Robolectric.buildActivity(LWIndexActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        host.findViewById(R.id.tabRoutine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Activities the host started while setting up are discarded, so each
        // getNextStartedActivity below returns what a row tap caused.
        shadowOf(host).clearNextStartedActivities();
        RecyclerView list = host.findViewById(R.id.rv_routine);
        list.measure(0, 0);
        // The manual measure and a 480 by 2000 pixel layout bind child views for the top rows,
        // which getChildAt then reads.
        list.layout(0, 0, 480, 2000);

        // The exercise category, the three levels of five HIIT zones and eight stretches.
        assertEquals(1 + 15 + 8, list.getAdapter().getItemCount());
        TextView title = list.getChildAt(1).findViewById(R.id.tv_routine_title);
        TextView subtitle = list.getChildAt(1).findViewById(R.id.tv_routine_subtitle);
        // Child 1 is the row of group type -11. Its title and subtitle are compared with what
        // WorkoutGroup itself builds rather than with fixed text.
        assertEquals(new WorkoutGroup(-11, false).getName(host), title.getText().toString());
        int count = new WorkoutGroup(-11, false).loadItems(host).get(0).exercises.size();
        assertEquals(count + " exercises", subtitle.getText().toString());

        list.getChildAt(1).performClick();
        Intent intro = shadowOf(host).getNextStartedActivity();
        assertEquals(HiitActionIntroActivity.class.getName(), intro.getComponent().getClassName());
        assertEquals(-11, ((WorkoutGroup) intro.getSerializableExtra("item_type")).type);

        list.getChildAt(0).performClick();
        Intent categoryList = shadowOf(host).getNextStartedActivity();
        assertEquals(ExerciseListActivity.class.getName(), categoryList.getComponent().getClassName());

        // The category's list shows its exercises; a tap opens the exercise's info page.
        ExerciseListActivity listActivity = Robolectric.buildActivity(ExerciseListActivity.class, categoryList).setup().get();
        ListView exercises = listActivity.findViewById(R.id.listview);
        // The list fills in the background, so the loop both advances the looper and sleeps in
        // real time, up to 500 rounds of 10 ms, until an item shows.
        for (int i = 0; i < 500 && exercises.getAdapter().getCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(exercises.getAdapter().getCount() > 0);
        ActionMeta first = (ActionMeta) exercises.getAdapter().getItem(0);
        // Position 0 is clicked without a view, and the started intent must still carry that row's
        // exercise.
        exercises.performItemClick(null, 0, 0);
        Intent info = shadowOf(listActivity).getNextStartedActivity();
        assertEquals(ExerciseInfoActivity.class.getName(), info.getComponent().getClassName());
        ExerciseItem2 item = (ExerciseItem2) info.getSerializableExtra("tag_current_actionlistvo");
        assertNotNull(item);
        assertEquals(first.id, item.actionId);
    }
}
