/*
 * Robolectric tests of the workout player, LWDoActionActivity, started as the app's home tab,
 * intro page and plan pages start it. Each test resets the ThirtyDayManager singleton and
 * registers a speech engine and US English with the shadows. It then stores level and day in
 * preferences, brings the speech engine to ready and builds the player from an intent. Time passes
 * only on the main looper's clock, so helpers advance it in 100 ms steps and read the fragment in
 * the content container as the current page. Spoken prompts are read from the shadow engine's list
 * of spoken text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.ThirtyDayManager;
import com.cylalor.thirtydaylib.activity.ExerciseInfoActivity;
import com.cylalor.thirtydaylib.activity.LWDoActionActivity;
import com.cylalor.thirtydaylib.utils.ThirtyDayUtils;
import com.cylalor.thirtydaylib.utils.UserPrefs;
import com.cylalor.thirtydaylib.utils.WorkoutVideoPaths;
import com.zj.lib.tts.EventTracker;
import com.zj.lib.tts.TtsManager;

import java.time.Duration;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import rennodex.feeltheburn.burnfatworkout.activity.ExerciseResultActivity;
import rennodex.feeltheburn.burnfatworkout.activity.LWActionIntroActivity;

/**
 * The workout player as the home tab starts it, run under the main looper's clock.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkoutPlayerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private LWDoActionActivity activity;
    /**
     * The player's speech engine, taken in startDay after init; spoke() reads what it said.
     */
    private TextToSpeech tts;

    @Before
    public void setUp() throws Exception {
        // The manager lives as long as the process: here each test is a new app with its own database.
        java.lang.reflect.Field manager = ThirtyDayManager.class.getDeclaredField("instance");
        manager.setAccessible(true);
        manager.set(null, null);
        // Registers a service for the TTS service intent so the shadow package manager reports an
        // installed speech engine.
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "com.google.android.tts";
        info.serviceInfo.name = "com.google.android.tts.Service";
        info.serviceInfo.applicationInfo = new ApplicationInfo();
        info.serviceInfo.applicationInfo.packageName = "com.google.android.tts";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(TextToSpeech.Engine.INTENT_ACTION_TTS_SERVICE), info);
        // Marks US English as available so the engine accepts Locale.US.
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        // Stops speech still queued on the shared tracker from a previous test.
        EventTracker.getInstance().stopSpeaking(app);
        // As App.onCreate names the result screen.
        ThirtyDayManager.getInstance(app).actionClass = ExerciseResultActivity.class;
    }

    /** As the home tab does: IndexFragment.openDay stores the level and day, the day's page opens the player with it. */
    private void startDay(int level, int day, Intent intent) throws InterruptedException {
        ThirtyDayUtils.setLevelPos(app, level);
        UserPrefs.setIntPref(app, "tag_day_pos", day);
        // The voice is ready from the app's start on.
        EventTracker.getInstance().initialize(app, Locale.US, Activity.class, null);
        tts = TtsManager.getInstance(app).tts;
        // The test plays the engine's side of init by calling its listener with SUCCESS.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Polls with real sleeps, up to 500 × 10 ms = 5 s, until the tracker reports the engine
        // ready; the assertion below fails the test if it never does.
        for (int i = 0; i < 500 && !EventTracker.getInstance().isEngineReady(app); i++) {
            Thread.sleep(10);
        }
        assertTrue(EventTracker.getInstance().isEngineReady(app));
        // setup() runs create, start and resume, so the first page is in place when this returns.
        activity = Robolectric.buildActivity(LWDoActionActivity.class, intent).setup().get();
    }

    private Intent playerIntent(WorkoutInfo workout) {
        return new Intent(app, LWDoActionActivity.class).putExtra(LWDoActionActivity.KEY_DATA, workout);
    }

    /** The day's intro (opened from the home tab) and its start button. */
    private Intent fromDayIntro(WorkoutInfo workout) {
        // Builds the day's intro page with the workout, taps its start button and returns the
        // intent it started, so the player gets what the intro passes on.
        Intent intro = new Intent(app, LWActionIntroActivity.class).putExtra(LWActionIntroActivity.KEY_DATA, workout);
        LWActionIntroActivity page = Robolectric.buildActivity(LWActionIntroActivity.class, intro).setup().get();
        page.findViewById(R.id.btn_day_start).performClick();
        return shadowOf(page).getNextStartedActivity();
    }

    private WorkoutInfo freeDay(int day) {
        // The free plan's workouts loaded from its path; day is a zero-based index into that list.
        return ThirtyDayManager.getInstance(app).loadLevelData(WorkoutVideoPaths.getFree(app)).get(day);
    }

    private Fragment page() {
        // The fragment now in the player's content container; it changes as the ready, exercise
        // and rest pages replace one another.
        return activity.getSupportFragmentManager().findFragmentById(R.id.ly_do_action_content);
    }

    private View view(int id) {
        return page().getView().findViewById(id);
    }

    /** Runs the clock in steps of 100 ms until the condition holds; returns the seconds it took. */
    private double runUntil(BooleanSupplier condition, int maxSeconds) {
        // idle() first runs whatever is due now, so a condition already met returns 0 without
        // moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
        int steps = 0;
        while (!condition.getAsBoolean()) {
            // The cap is maxSeconds × 10 steps; for example, 22 s allows 220 steps before the
            // assertion fails.
            assertTrue("still waiting after " + maxSeconds + " s", steps < maxSeconds * 10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            steps++;
        }
        // Each step is 100 ms, so 60 steps returns 6.0; callers compare this with a tolerance of
        // 0.2 s.
        return steps / 10.0;
    }

    private void run(double seconds) {
        // Moves the clock by the given seconds, truncated to whole milliseconds, and runs every
        // task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    private void click(int id) {
        view(id).performClick();
        // Runs what the click posted so the page change it causes is seen by the next check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean spoke(String text) throws InterruptedException {
        // The ready and rest pages announce the next exercise from a thread of their own.
        for (int i = 0; i < 100 && !shadowOf(tts).getSpokenTextList().contains(text); i++) {
            Thread.sleep(10);
        }
        return shadowOf(tts).getSpokenTextList().contains(text);
    }

    private boolean isPage(Class<?> c) {
        return c.isInstance(page());
    }

    @Test
    public void aDayFromTheHomeTabRunsThroughEachExerciseAndRestToTheResult() throws Exception {
        // Day 1: jumping jacks 20 s, squats x8, glute bridge x8, crunches x8, lunges x8 (each side), plank 20 s.
        startDay(0, 0, fromDayIntro(freeDay(0)));
        assertTrue(AppState.getInstance().isInWorkout);
        // Keep-screen-on is off by default here; the rest-time test turns the setting on and sees
        // the flag set.
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        assertTrue(isPage(CoachWorkoutFragment.class));
        run(3);
        assertTrue(spoke("the next") && spoke("20") && spoke("seconds") && spoke("jumping jacks"));
        // when the voice has said the name, the exercise's coach tip follows a second later
        shadowOf(tts).getUtteranceProgressListener().onDone("jumping jacks");
        run(1);
        assertTrue(spoke("land softly on the balls of your feet."));
        // With the 3 s and 1 s already run, the ready page lasts about 10 s before the exercise
        // page replaces it.
        assertEquals(6, runUntil(() -> isPage(ActionFragment.class), 8), 0.2);
        assertTrue(spoke("3") && spoke("2") && spoke("1") && spoke("start"));

        // Jumping jacks is timed at 20 s, after which the rest page opens.
        assertEquals(20, runUntil(() -> isPage(RestTimerFragment.class), 22), 0.2);
        assertTrue(spoke("half time"));
        // After its first five characters, the label reads 2/6: the second of six exercises comes
        // next.
        assertEquals("2/6", ((TextView) view(R.id.tv_next)).getText().toString().substring(5));
        assertTrue(spoke("squats") && spoke("8"));
        // Squats, glute bridge, crunches and lunges are four rep exercises. Each follows a 10 s
        // rest and is ended by a tap, which uses no clock time.
        for (int i = 1; i <= 4; i++) {
            // each rest is 10 s; the repetitions end with "done"
            assertEquals(10, runUntil(() -> isPage(ActionFragment.class), 12), 0.2);
            assertEquals("x8", ((TextView) view(R.id.tv_time)).getText().toString());
            click(R.id.fab_finish);
            assertTrue(isPage(RestTimerFragment.class));
        }
        // the lunges' rest announced them per side
        assertTrue(spoke("lunges") && spoke("4") && spoke("each side"));
        // The fifth rest leads to the plank.
        runUntil(() -> isPage(ActionFragment.class), 12);
        // The 20 s plank is the last exercise, after which the player finishes and starts the
        // result screen.
        assertEquals(20, runUntil(activity::isFinishing, 22), 0.2);

        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExerciseResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("Day 1", ((WorkoutInfo) result.getSerializableExtra("data")).title);
        // The defaults of -1 and true mean a missing extra would fail these assertions.
        assertEquals(LWDoActionActivity.FROM_DEFAULT, result.getIntExtra(LWDoActionActivity.KEY_FROM, -1));
        assertFalse(result.getBooleanExtra(LWDoActionActivity.KEY_SKIPPED_WARM_UP, true));
        assertFalse(AppState.getInstance().isInWorkout);

        // The saved record holds level 0 and day 0 as startDay stored them, with six of six
        // exercises done.
        WorkoutRecord record = WorkoutDatabase.getLatestWorkout(app);
        assertEquals(record.getEndTime(), (long) UserPrefs.getPrefLong(app, "last_exercise_time", 0L));
        assertEquals(0, record.getLevel());
        assertEquals(0, record.getDay());
        assertEquals(6, record.getTotalExercise());
        assertEquals(6, record.getCompletedCount());
        // jumping jacks 0.3 x 20 + squats 0.5 x 8 + ... as the exercise list rates them
        assertTrue(record.getCalories() > 0);
        // the ready page and the five rests are rest time; the exercises' 40 s and 4 taps are work
        assertEquals(60, record.getRestTime() / 1000, 1);
        assertEquals(40, record.getWorkTime() / 1000, 1);
        assertEquals(100, PlanHelper.getProgressPercent(app, 0, 0));
    }

    @Test
    public void pauseSkipAndQuit() throws Exception {
        startDay(0, 0, playerIntent(freeDay(0)));
        // skip the ready countdown
        click(R.id.iv_skip);
        assertTrue(isPage(ActionFragment.class));
        ProgressBar progress = (ProgressBar) view(R.id.progress_action);
        // The extra 50 ms takes the clock past the third one-second tick, so progress reads 3.
        run(3.05);
        assertEquals(3, progress.getProgress());

        // pause: the panel shows and the seconds stand still until its back button
        click(R.id.iv_pause);
        assertEquals(View.VISIBLE, view(R.id.td_sl_pause).getVisibility());
        // the time left: 17 s of jumping jacks, then squats, bridges, crunches and lunges at 3 s a rep, four rests, plank
        assertEquals("02:53", ((TextView) view(R.id.td_time_count_pause)).getText().toString());
        run(5);
        // Five seconds while paused leave the progress at 3.
        assertEquals(3, progress.getProgress());
        click(R.id.td_btn_back_pause);
        assertEquals(View.GONE, view(R.id.td_sl_pause).getVisibility());
        run(2.05);
        // Once the panel closes, 2.05 s more brings the count to 5.
        assertEquals(5, progress.getProgress());

        // next ends the exercise; skip ends the rest
        click(R.id.iv_next);
        assertTrue(isPage(RestTimerFragment.class));
        click(R.id.btn_skip);
        assertTrue(isPage(ActionFragment.class));

        // back asks; "continue" goes on, "quit" leaves without saving
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment exit = (androidx.fragment.app.DialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("ExitDialogFragment");
        assertTrue(((ActionFragment) page()).isStopped);
        exit.getDialog().findViewById(R.id.btn_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(((ActionFragment) page()).isStopped);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        exit = (androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ExitDialogFragment");
        exit.getDialog().findViewById(R.id.btn_quit).performClick();
        assertTrue(activity.isFinishing());
        // Quitting starts no result screen, saves no record and clears the in-workout flag.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(WorkoutDatabase.getLatestWorkout(app));
        assertFalse(AppState.getInstance().isInWorkout);
    }

    @Test
    public void restTimeComesFromTheSettingsAndTwentySecondsMoreWhenAsked() throws Exception {
        UserPrefs.setIntPref(app, "rest_time", 25);
        UserPrefs.setPrefBoolean(app, "keep_screen_on", true);
        startDay(0, 0, playerIntent(freeDay(0)));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        click(R.id.iv_skip);
        // the half-time prompt comes at the 10th of 20 seconds
        run(9.05);
        assertFalse(shadowOf(tts).getSpokenTextList().contains("half time"));
        run(1);
        assertTrue(shadowOf(tts).getSpokenTextList().contains("half time"));
        runUntil(() -> isPage(RestTimerFragment.class), 12);
        RestTimerFragment rest = (RestTimerFragment) page();
        // The rest page starts from the 25 s stored in rest_time.
        assertEquals(25, rest.totalSeconds);
        run(5.05);
        click(R.id.tv_add_time);
        // About 5 s into the 25 s rest, 20 s remain, and the added 20 s makes 40.
        assertEquals(40, rest.pausedSeconds);
        // The rest then runs its full 40 s before the next exercise.
        assertEquals(40, runUntil(() -> isPage(ActionFragment.class), 45), 0.2);
    }

    @Test
    public void theMorningWarmUpOpensWithItsPromptAndTheFirstExerciseCountsItselfIn() throws Exception {
        // Day -2 of level 0 is the warm-up day that PlanHelper builds.
        startDay(0, -2, playerIntent(PlanHelper.getDayAt(app, 0, -2, 0, 0)));
        assertTrue(isPage(WarmUpFragment.class));
        assertTrue(spoke("warm up! ready?"));
        // The warm-up page lasts about 3 s.
        assertEquals(3, runUntil(() -> isPage(ActionFragment.class), 5), 0.2);
        ActionFragment action = (ActionFragment) page();
        assertEquals(View.VISIBLE, action.countdownLayout.getVisibility());
        assertTrue(spoke("ready to go") && spoke("jumping jacks"));
        // After 11.05 s the count-in is gone and one second of the exercise has been counted.
        run(11.05);
        assertEquals(View.GONE, action.countdownLayout.getVisibility());
        assertTrue(spoke("start"));
        assertEquals(1, action.progressBar.getProgress());
    }

    @Test
    public void aProPlanDayAsksWithItsOwnQuitDialogAndEndsWithTheDaysSections() throws Exception {
        // As the pro plan's page starts a day's section (cardio here).
        ThirtyDayUtils.setZonePos(app, 0);
        WorkoutInfo cardio = PlanHelper.getDayAt(app, 1, 0, 0, 0);
        startDay(1, 0, playerIntent(cardio));
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // A pro plan day has its own exit dialog under its own tag, and cancel closes it.
        androidx.fragment.app.DialogFragment exit = (androidx.fragment.app.DialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("ProPlanExitDialogFragment");
        exit.getDialog().findViewById(R.id.btn_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(R.id.iv_skip);
        // Each exercise is ended with next if timed or finish if counted, and every rest but the
        // last is skipped, so the loop walks the whole day without moving the clock.
        for (int i = 0; i < cardio.exercises.size(); i++) {
            click(((ActionFragment) page()).isTimed ? R.id.iv_next : R.id.fab_finish);
            if (i < cardio.exercises.size() - 1) {
                click(R.id.btn_skip);
            }
        }
        androidx.fragment.app.DialogFragment complete = (androidx.fragment.app.DialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("CompleteDialogFragment");
        // The completion dialog lists the day's sections and shows how many exercises were
        // finished.
        android.widget.ListView sections = complete.getDialog().findViewById(R.id.list);
        assertTrue(sections.getAdapter().getCount() > 0);
        assertEquals("" + cardio.exercises.size(), ((TextView) complete.getDialog().findViewById(R.id.tv_count)).getText().toString());
        complete.getDialog().findViewById(R.id.btn_next).performClick();
        assertEquals(ExerciseResultActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Its next button opens the result screen, and the day's stat then reads 100.
        assertEquals(100, PlanHelper.findDayStat(app, 1, 0, 0).progress);
    }

    @Test
    public void theExerciseInfoOpensFromTheExercisePage() throws Exception {
        startDay(0, 0, playerIntent(freeDay(0)));
        click(R.id.iv_skip);
        click(R.id.iv_info);
        // The info page is started for a result, so the test reads that record and builds the page
        // itself.
        Intent info = shadowOf(activity).getNextStartedActivityForResult().intent;
        ExerciseInfoActivity infoPage = Robolectric.buildActivity(ExerciseInfoActivity.class, info).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The title joins the exercise name with its 20 s amount.
        assertEquals("Jumping Jacks 20s", ((TextView) infoPage.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) infoPage.findViewById(R.id.tv_detail)).getText().toString().startsWith("Start with your feet"));
        infoPage.findViewById(R.id.iv_close).performClick();
        assertTrue(infoPage.isFinishing());
    }

    @Test
    public void theDebugScreensListRunsEachExerciseInItsOwnUnit() throws Exception {
        // Two ActionItems are built from the free day's first two exercises, each with an amount
        // of 20.
        java.util.ArrayList<ActionItem> list = new java.util.ArrayList<>();
        for (ExerciseItem2 exercise : freeDay(0).exercises.subList(0, 2)) {
            ActionItem item = new ActionItem();
            item.actionId = exercise.actionId;
            item.amount = 20;
            list.add(item);
        }
        // The custom list and its flag take the place of KEY_DATA, while startDay still stores
        // level and day.
        startDay(0, 0, new Intent(app, LWDoActionActivity.class).putExtra(LWDoActionActivity.EXTRA_ACTION_LIST, list)
                .putExtra(LWDoActionActivity.EXTRA_IS_CUSTOM, true));
        click(R.id.iv_skip);
        // jumping jacks for 20 s, then squats x20
        assertTrue(((ActionFragment) page()).isTimed);
        click(R.id.iv_next);
        click(R.id.btn_skip);
        assertEquals("x20", ((TextView) view(R.id.tv_time)).getText().toString());
    }
}
