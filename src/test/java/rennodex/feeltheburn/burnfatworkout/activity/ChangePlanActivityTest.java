/*
 * Opens the change-plan screen with a prepared plan list and checks each row's name, progress
 * percentage, days left and check mark against progress saved through ThirtyDayUtils. A tap on a
 * row stores its index as the level position and finishes with RESULT_OK; back keeps the stored
 * position and also returns OK. Row order depends on has_buy_pro: without it the free plan comes
 * first, with it the personalized one.
 */
package rennodex.feeltheburn.burnfatworkout.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cylalor.thirtydaylib.ThirtyDayManager;
import com.cylalor.thirtydaylib.utils.ThirtyDayUtils;
import com.cylalor.thirtydaylib.utils.UserPrefs;
import com.cylalor.thirtydaylib.utils.WorkoutDataCache;
import com.cylalor.thirtydaylib.utils.WorkoutVideoPaths;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rennodex.feeltheburn.burnfatworkout.R;
import unnamed.PlanInfo;

/**
 * The change-plan screen, opened as the home tab opens it: its "data" holds the plan page's plans
 * (the free plan, then the personalized one, whose days only a user with a finished setup has).
 */
@RunWith(RobolectricTestRunner.class)
public class ChangePlanActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private ArrayList<PlanInfo> plans(boolean withPersonalizedDays) {
        // The list passed in is always free then personalized; the screen can draw them in another
        // order, as the pro test checks.
        ArrayList<PlanInfo> plans = new ArrayList<>();
        PlanInfo free = new PlanInfo();
        free.days = ThirtyDayManager.getInstance(context).loadLevelData(WorkoutVideoPaths.getFree(context));
        plans.add(free);
        PlanInfo personalized = new PlanInfo();
        // type stays at its default for the free plan and is 1 for the personalized one; without
        // withPersonalizedDays its days are never assigned.
        personalized.type = 1;
        if (withPersonalizedDays) {
            personalized.days = WorkoutDataCache.buildWeekList(context);
        }
        plans.add(personalized);
        return plans;
    }

    private ChangePlanActivity open(ArrayList<PlanInfo> plans) {
        Intent intent = new Intent(context, ChangePlanActivity.class).putExtra("data", plans);
        return Robolectric.buildActivity(ChangePlanActivity.class, intent).setup().get();
    }

    private static String text(View row, int id) {
        // Rows come from the adapter's getView with no recycled view, so each is built fresh and
        // never attached to the list.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aTappedPlanIsStoredAndTheScreenReturnsOk() {
        ThirtyDayUtils.saveExerciseProgress(context, 0, 0, 1000, 100);
        ThirtyDayUtils.saveExerciseProgress(context, 0, 1, 1000, 50);
        ChangePlanActivity activity = open(plans(false));

        ListView list = activity.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        View free = list.getAdapter().getView(0, null, list);
        assertEquals("Burn Fat Workout", text(free, R.id.tv_plan_name));
        // the free plan's own progress: (100 + 50) / 30 days
        assertEquals("5.0%", text(free, R.id.tv_plan_progress));
        // Only day 0 reached 100; day 1 at 50 still counts as left, so 30 − 1 = 29.
        assertEquals("29 days left", text(free, R.id.tv_plan_left));
        // The free row carries the check mark while the stored level position is still 0.
        assertEquals(View.VISIBLE, free.findViewById(R.id.iv_plan_check).getVisibility());
        // the personalized plan has no days before its setup
        assertEquals("0.0%", text(list.getAdapter().getView(1, null, list), R.id.tv_plan_progress));

        shadowOf(list).performItemClick(1);
        // The tapped row's index, 1, is what gets stored as the level position.
        assertEquals(1, ThirtyDayUtils.getLevelPos(context));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aProUserSeesThePersonalizedPlanFirstWithItsOwnProgress() {
        UserPrefs.setPrefBoolean(context, "has_buy_pro", true);
        // Trouble zone 5 matches the third argument of the last personalized save below.
        WorkoutDataCache.saveTroubleZone(context, 5);
        // day 1 of the personalized plan: cardio, full body and the trouble zone done
        ThirtyDayUtils.saveExerciseProgress(context, 1, 0, 0, 100);
        ThirtyDayUtils.saveExerciseProgress(context, 1, 0, 1, 100);
        ThirtyDayUtils.saveExerciseProgress(context, 1, 0, 5, 100);
        ThirtyDayUtils.saveExerciseProgress(context, 0, 0, 1000, 100);
        ChangePlanActivity activity = open(plans(true));

        ListView list = activity.findViewById(R.id.list);
        // With has_buy_pro the personalized plan is drawn at position 0, though it is second in
        // the intent's list.
        View personalized = list.getAdapter().getView(0, null, list);
        assertEquals("Personalized plan", text(personalized, R.id.tv_plan_name));
        assertEquals("1.7%", text(personalized, R.id.tv_plan_progress));
        assertEquals("59 days left", text(personalized, R.id.tv_plan_left));
        View free = list.getAdapter().getView(1, null, list);
        // The free plan's single 100 gives 100 / 30 = 3.3%; the level 1 saves do not count toward
        // it.
        assertEquals("3.3%", text(free, R.id.tv_plan_progress));
        assertEquals("29 days left", text(free, R.id.tv_plan_left));

        // back keeps the plan and also returns OK
        activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        // Back stores nothing new: the level position stays at its default 0.
        assertEquals(0, ThirtyDayUtils.getLevelPos(context));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
