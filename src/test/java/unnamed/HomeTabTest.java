/*
 * Starts the main screen under Robolectric after storing progress and plan settings. It reads the
 * home tab's current page fragment and its RecyclerView rows, then clicks rows and follows each
 * started intent by building the next activity from that intent. The stored values choose the
 * page: PrimaryIndexFragment for the free plan, SecondaryIndexFragment for the personalized one.
 * The clicks write day, level and zone positions back, and the tests read those through
 * ThirtyDayUtils.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalor.thirtydaylib.activity.LWDoActionActivity;
import com.cylalor.thirtydaylib.utils.ThirtyDayUtils;
import com.cylalor.thirtydaylib.utils.UserPrefs;
import com.cylalor.thirtydaylib.utils.WorkoutDataCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import rennodex.feeltheburn.burnfatworkout.LWIndexActivity;
import rennodex.feeltheburn.burnfatworkout.R;
import rennodex.feeltheburn.burnfatworkout.activity.ChangePlanActivity;
import rennodex.feeltheburn.burnfatworkout.activity.LWActionIntroActivity;
import rennodex.feeltheburn.burnfatworkout.activity.ProPlanActivity;

/** The home tab in the main screen: its plan page, a day's intro and workout, and change plan. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The idle lets the activity's posted work, such as adding the home fragment, finish before
     * the page is read.
     */
    private LWIndexActivity start() {
        LWIndexActivity activity = Robolectric.buildActivity(LWIndexActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // what the main screen opens by itself (the first run's guide) is not the home tab's
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    /**
     * This is only valid after the looper has idled, because the page fragment is added by posted
     * work.
     */
    private static View page(LWIndexActivity activity) {
        return activity.homeFragment.getCurrentFragment().getView();
    }

    private static ExerciseViewHolder day(View page, int position) {
        RecyclerView list = page.findViewById(R.id.recyclerView);
        return (ExerciseViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void aDayOfTheFreePlanOpensItsIntroAndItsWorkout() {
        // Stores progress for day 0 of level 0, which the list shows as 100% on Day 1.
        ThirtyDayUtils.saveExerciseProgress(context, 0, 0, 1000, 100);
        LWIndexActivity activity = start();
        View page = page(activity);
        assertTrue(activity.homeFragment.getCurrentFragment() instanceof PrimaryIndexFragment);
        // One of 30 days is done: 1 / 30 = 3.33%, shown as "3.3%", with 29 days left.
        assertEquals("3.3%", text(page, R.id.level_days_percent_txv));
        assertEquals("29 days left", text(page, R.id.level_days_summary_txv));
        assertEquals(View.GONE, page.findViewById(R.id.pro_setup_layout).getVisibility());
        assertEquals("Day 1", day(page, 0).titleView.getText().toString());
        assertEquals("100%", day(page, 0).valueView.getText().toString());
        assertEquals("0%", day(page, 1).valueView.getText().toString());

        // Clicking Day 2 opens its intro with position 1 and also stores 1 as the day position.
        day(page, 1).container.performClick();
        Intent intro = shadowOf(activity).getNextStartedActivity();
        assertEquals(LWActionIntroActivity.class.getName(), intro.getComponent().getClassName());
        WorkoutInfo dayTwo = (WorkoutInfo) intro.getSerializableExtra(LWActionIntroActivity.KEY_DATA);
        assertEquals(1, dayTwo.position);
        assertEquals(1, ThirtyDayUtils.getDayPos(context));

        // The intro is built from the very intent that was started, so it reads the same
        // WorkoutInfo extra.
        LWActionIntroActivity introActivity = Robolectric.buildActivity(LWActionIntroActivity.class, intro).setup().get();
        ListView exercises = introActivity.findViewById(R.id.lv_day_exercises);
        assertEquals(dayTwo.exercises.size(), exercises.getAdapter().getCount());
        // Start must hand the player the same day, with the same exercises in the same order.
        introActivity.findViewById(R.id.btn_day_start).performClick();
        Intent player = shadowOf(introActivity).getNextStartedActivity();
        assertEquals(LWDoActionActivity.class.getName(), player.getComponent().getClassName());
        WorkoutInfo workout = (WorkoutInfo) player.getSerializableExtra(LWDoActionActivity.KEY_DATA);
        assertEquals(1, workout.position);
        assertEquals(dayTwo.exercises.size(), workout.exercises.size());
        assertEquals(dayTwo.exercises.get(0).actionId, workout.exercises.get(0).actionId);
    }

    @Test
    public void theChosenPlanShowsOnReturnFromChangePlan() {
        LWIndexActivity activity = start();
        activity.findViewById(R.id.home_change_plan).performClick();
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ChangePlanActivity.class.getName(), request.intent.getComponent().getClassName());

        ChangePlanActivity changePlan = Robolectric.buildActivity(ChangePlanActivity.class, request.intent).setup().get();
        ListView plans = changePlan.findViewById(R.id.list);
        shadowOf(plans).performItemClick(1);
        shadowOf(activity).receiveResult(request.intent, shadowOf(changePlan).getResultCode(), null);
        ShadowLooper.idleMainLooper();

        // the personalized plan, not set up yet: its trouble-zone step and setup button
        assertTrue(activity.homeFragment.getCurrentFragment() instanceof SecondaryIndexFragment);
        View page = page(activity);
        assertEquals("Personalized plan", text(page, R.id.training_title_tv));
        assertEquals(View.VISIBLE, page.findViewById(R.id.step1_container).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.recyclerView).getVisibility());
        assertNotNull(activity.homeFragment.getCurrentFragment().getChildFragmentManager().findFragmentByTag("Step1"));
        // no zone chosen: the step says so, and the setup does not open
        shadowOf(activity).clearNextStartedActivities();
        page.findViewById(R.id.setup_btn_layout).performClick();
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theCardAtTheEndOfTheFreePlanLeadsToThePersonalizedPlan() {
        LWIndexActivity activity = start();
        RecyclerView list = page(activity).findViewById(R.id.recyclerView);
        // 30 days plus one card at the end.
        assertEquals(30 + 1, list.getAdapter().getItemCount());
        // The scroll and idle bind the holder at position 30 so it can be clicked.
        list.scrollToPosition(30);
        ShadowLooper.idleMainLooper();
        list.findViewHolderForAdapterPosition(30).itemView.performClick();
        ShadowLooper.idleMainLooper();
        // The card switches the stored level to 1, and the home tab swaps to the personalized
        // page.
        assertEquals(1, ThirtyDayUtils.getLevelPos(context));
        assertTrue(activity.homeFragment.getCurrentFragment() instanceof SecondaryIndexFragment);
    }

    @Test
    public void aPersonalizedDayStartsItsFirstUnfinishedWorkout() {
        UserPrefs.setPrefBoolean(context, "has_buy_pro", true);
        UserPrefs.setPrefBoolean(context, "has_pro_setup_complete", true);
        ThirtyDayUtils.setLevelPos(context, 1);
        WorkoutDataCache.saveTroubleZone(context, 5);
        ThirtyDayUtils.saveExerciseProgress(context, 1, 0, 0, 100);
        LWIndexActivity activity = start();
        View page = page(activity);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        // The list mixes "Week" header rows with day rows: position 0 is "Week 1", so position 1
        // is the first day.
        assertEquals(60 + 20, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, page.findViewById(R.id.pro_setup_layout).getVisibility());
        assertEquals("Week 1", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.title));
        assertEquals("33%", day(page, 1).valueView.getText().toString());

        day(page, 1).container.performClick();
        Intent intro = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProPlanActivity.class.getName(), intro.getComponent().getClassName());
        // Index 0 is the first day of the plan, after the header row.
        assertEquals(0, intro.getIntExtra("index", -1));

        ProPlanActivity proPlan = Robolectric.buildActivity(ProPlanActivity.class, intro).setup().get();
        assertEquals(3, ((ListView) proPlan.findViewById(R.id.lv_day_exercises)).getAdapter().getCount());
        proPlan.findViewById(R.id.btn_day_start).performClick();
        Intent player = shadowOf(proPlan).getNextStartedActivity();
        WorkoutInfo workout = (WorkoutInfo) player.getSerializableExtra(LWDoActionActivity.KEY_DATA);
        // cardio is done, so the full-body workout of day 1
        assertEquals(1, ThirtyDayUtils.getZonePos(context));
        assertEquals(WorkoutDataCache.getExercisesForDay(context, 0, 1, 5).size(), workout.exercises.size());
    }

    @Test
    public void theHeaderOpensTheFirstDayNotDoneAlsoWithTheDaySevenCard() {
        // The flag in extends_data adds a small card to the free plan's list, so it counts 30 + 2
        // rows.
        DeviceUtils.getPreferences(context).edit()
            .putString("extends_data", "{\"show_personalized_plan_small_card\":\"yes\"}").commit();
        // Days 0 to 8 are done, so the header opens index 9, the first day not done.
        for (int day = 0; day < 9; day++) {
            ThirtyDayUtils.saveExerciseProgress(context, 0, day, 1000, 100);
        }
        LWIndexActivity activity = start();
        View page = page(activity);
        page.findViewById(R.id.header_part).performClick();
        Intent intro = shadowOf(activity).getNextStartedActivity();
        assertEquals(9, ((WorkoutInfo) intro.getSerializableExtra(LWActionIntroActivity.KEY_DATA)).position);

        RecyclerView list = page.findViewById(R.id.recyclerView);
        assertEquals(30 + 2, list.getAdapter().getItemCount());
        // Position 7 holds the card, right after the seven rows for Day 1 to Day 7.
        list.scrollToPosition(7);
        ShadowLooper.idleMainLooper();
        list.findViewHolderForAdapterPosition(7).itemView.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.homeFragment.getCurrentFragment() instanceof SecondaryIndexFragment);
    }
}
