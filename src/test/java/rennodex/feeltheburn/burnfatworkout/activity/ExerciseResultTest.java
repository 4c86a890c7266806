/*
 * Drives the workout result screen as the player would leave it: a record written to
 * WorkoutDatabase, then the screen built with the player's extras. The first test starts a
 * Robolectric text-to-speech engine, seeds weight, height and birth date, and checks the shown
 * figures, one spoken line, the rating count and that saving opens the history. The second enters
 * weight and height through the page's dialog, checks where each value is stored, and that an
 * out-of-range weight is refused with a toast.
 */
package rennodex.feeltheburn.burnfatworkout.activity;

import static org.junit.Assert.assertEquals;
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
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.cylalor.thirtydaylib.activity.LWDoActionActivity;
import com.cylalor.thirtydaylib.utils.DateUtil;
import com.cylalor.thirtydaylib.utils.RateCountStore;
import com.cylalor.thirtydaylib.utils.UserPrefs;
import com.cylalor.thirtydaylib.utils.UnitPreferences;
import com.cylalor.workout.userprofile.BodyDataManager;
import com.zj.lib.tts.EventTracker;
import com.zj.lib.tts.TtsManager;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import rennodex.feeltheburn.burnfatworkout.R;
import unnamed.PrefsHelper;
import unnamed.WorkoutDatabase;
import unnamed.WorkoutInfo;
import unnamed.WorkoutRecord;

@RunWith(RobolectricTestRunner.class)
public class ExerciseResultTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** As the player ends a workout: its record saved, then the result screen opened with the player's extras. */
    private ActivityController<ExerciseResultActivity> finishWorkout() {
        long end = System.currentTimeMillis();
        // Fields the assertions read: 754_000 ms is 754 s, shown as 12:34; a 12 backs the shown
        // count; 95.6 is shown rounded as 96. The record is saved before the screen is built so it
        // is there when the screen loads.
        WorkoutDatabase.saveWorkout(app, new WorkoutRecord(end - 900_000L, end, 754_000L, 146_000L, 0, 0, 2, 0, 1000,
                12, 12, 12, 95.6, 100));
        WorkoutInfo info = new WorkoutInfo();
        info.title = "Day 3";
        Intent intent = new Intent(app, ExerciseResultActivity.class);
        intent.putExtra(LWDoActionActivity.KEY_DATA, info);
        intent.putExtra(LWDoActionActivity.KEY_FROM, LWDoActionActivity.FROM_DEFAULT);
        intent.putExtra(LWDoActionActivity.KEY_SKIPPED_WARM_UP, false);
        ActivityController<ExerciseResultActivity> controller = Robolectric.buildActivity(ExerciseResultActivity.class, intent).setup();
        // Runs the work the screen posted during setup, so the figures are in place when the
        // helper returns.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private TextToSpeech startSpeech() throws InterruptedException {
        ResolveInfo engine = new ResolveInfo();
        engine.serviceInfo = new ServiceInfo();
        engine.serviceInfo.packageName = "com.google.android.tts";
        engine.serviceInfo.name = "com.google.android.tts.Service";
        engine.serviceInfo.applicationInfo = new ApplicationInfo();
        engine.serviceInfo.applicationInfo.packageName = "com.google.android.tts";
        // Registers a service for the TTS engine intent so that TextToSpeech finds an engine to
        // bind.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(TextToSpeech.Engine.INTENT_ACTION_TTS_SERVICE), engine);
        ShadowTextToSpeech.addLanguageAvailability(Locale.US);
        EventTracker.getInstance().initialize(app, Locale.US, Activity.class, null);
        TextToSpeech tts = TtsManager.getInstance(app).tts;
        // Init is completed by hand through the shadow's listener, reporting SUCCESS.
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        // Polls with real sleeps, at most 500 × 10 ms = 5 s, and returns the engine whether or not
        // it became ready.
        for (int i = 0; i < 500 && !EventTracker.getInstance().isEngineReady(app); i++) {
            Thread.sleep(10);
        }
        return tts;
    }

    @Test
    public void aFinishedWorkoutShowsItsFiguresSpeaksOnceAndSavingOpensTheHistory() throws Exception {
        TextToSpeech tts = startSpeech();
        // Weight unit 1 makes the page show kilograms, which the "70.0 kg" assertion relies on.
        UnitPreferences.saveWeightUnit(app, 1);
        PrefsHelper.putLong(app, "user_birth_date", 631152000000L);
        // the reminder offer, which holds the speech back, was seen on an earlier result
        PrefsHelper.putBoolean(app, "has_show_reminder_dialog", true);
        // 154.32 is stored as pounds: 154.32 × 0.4536 ≈ 70.0 kg, the shown value; with 175 cm the
        // BMI is 70.0 / 1.75² ≈ 22.86.
        BodyDataManager.INSTANCE.upsertRecord(app, DateUtil.startOfDayMillis(System.currentTimeMillis()), 154.32, 175, 1);
        UserPrefs.setLastInputHeight(app, 175);

        ActivityController<ExerciseResultActivity> controller = finishWorkout();
        ExerciseResultActivity activity = controller.get();
        assertEquals("Day 3", text(activity, R.id.tv_result_title));
        assertEquals("12", text(activity, R.id.tv_result_count));
        assertEquals("12:34", text(activity, R.id.tv_result_time));
        assertEquals("96", text(activity, R.id.tv_result_calories));
        // The latest weight in the user's unit, and its BMI.
        assertEquals("70.0 kg", text(activity, R.id.tv_weight_value));
        assertTrue(text(activity, R.id.tv_bmi_value).startsWith("22.86"));
        assertEquals("congratulations! you have finished the workout.", shadowOf(tts).getLastSpokenText());
        // The first finished workout brings the rating prompt (its count goes from 0 to 5), not the full-screen ad.
        assertEquals(5, new RateCountStore(app).getRateCount());

        shadowOf(tts).clearLastSpokenText();
        // Pausing and resuming must not repeat the finished-workout line.
        controller.pause().resume();
        assertNull(shadowOf(tts).getLastSpokenText());

        activity.findViewById(R.id.btn_next).performClick();
        // NEXT saves, opens the history and finishes the result screen.
        assertEquals(LWHistoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWeightAndHeightEnteredOnThePageAreStoredForTheReportAndFitAndOnlyAWeightInRangeIsSaved() {
        UnitPreferences.saveWeightUnit(app, 1);
        UnitPreferences.saveHeightUnit(app, 0);
        PrefsHelper.putLong(app, "user_birth_date", 631152000000L);
        ExerciseResultActivity activity = finishWorkout().get();

        enter(activity, "72", "180");

        // The entered 72 kg is stored as pounds, 72 / 0.4536 ≈ 158.73, while getWeightInfo keeps
        // the entered 72.
        assertEquals(158.73, BodyDataManager.INSTANCE.getLatestWeight(app), 0.01);
        assertEquals(72f, BodyDataManager.INSTANCE.getWeightInfo(app).getWeight(), 0.01);
        assertEquals(180f, PrefsHelper.getLastHeight(app), 0.01);
        assertEquals("72.0 kg", text(activity, R.id.tv_weight_value));
        // BMI from the entered values: 72 / 1.8² ≈ 22.22.
        assertTrue(text(activity, R.id.tv_bmi_value).startsWith("22.22"));

        // 10 kg is outside the accepted range: NEXT then shows setting_error_weight and starts no
        // history screen.
        enter(activity, "10", "180");
        activity.findViewById(R.id.btn_next).performClick();
        assertEquals(activity.getString(R.string.setting_error_weight), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** The weight row opens the input; its NEXT hands the values to the page. */
    private static void enter(ExerciseResultActivity activity, String weight, String height) {
        activity.findViewById(R.id.ly_weight).performClick();
        // The dialog is shown through the fragment manager, so the looper must run before the
        // fragment can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("InputWeightHeightDialog");
        ((EditText) dialog.getView().findViewById(R.id.weight)).setText(weight);
        ((EditText) dialog.getView().findViewById(R.id.height)).setText(height);
        dialog.getView().findViewById(R.id.btn_next).performClick();
        // Lets the page apply the handed values before the caller reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
