/*
 * Runs the app's start path under Robolectric: the splash, which finishes and starts the main
 * screen with EXTRA_FROM_SPLASH, then the main screen built from that intent. One test checks the
 * library setup made by App and the tab switching; the other takes a fresh install through the
 * guide, where the chosen gender and reminder time are stored and an alarm is set, then checks
 * that a second start no longer opens the guide. splash and started both consume the shadow start
 * queue, so each intent is read once.
 */
package rennodex.feeltheburn.burnfatworkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;

import com.cylalor.thirtydaylib.ThirtyDayManager;
import com.cylalor.thirtydaylib.utils.UserPrefs;

import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;
import rennodex.feeltheburn.burnfatworkout.activity.GuideActivity;
import rennodex.feeltheburn.burnfatworkout.activity.SettingReminder;
import rennodex.feeltheburn.burnfatworkout.activity.StartActivity;
import rennodex.feeltheburn.burnfatworkout.base.App;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The splash runs on and opens the main screen; its intent is returned. */
    private Intent splash() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Five seconds of main-looper time let the splash's delayed work run until it finishes and
        // starts the main screen.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(start.isFinishing());
        Intent main = shadowOf(start).getNextStartedActivity();
        assertEquals(LWIndexActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("EXTRA_FROM_SPLASH", false));
        return main;
    }

    /** The intent that started the given screen from this one, if any. */
    private static Intent started(Activity from, Class<?> screen) {
        // Intents before the match are discarded as read; with no match the queue ends empty and
        // null is returned, which the guide checks take as proof it never started.
        for (Intent intent; (intent = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                return intent;
            }
        }
        return null;
    }

    @Test
    public void appStartsTheLibraryAndTheSplashOpensTheHomeTab() {
        assertTrue(app instanceof App);
        // No activity has been built yet, so settingsClass already being SettingReminder shows the
        // library was configured at application start.
        assertEquals(SettingReminder.class, ThirtyDayManager.getInstance(app).settingsClass);
        UserPrefs.setPrefBoolean(app, "has_show_guide", true);

        LWIndexActivity main = Robolectric.buildActivity(LWIndexActivity.class, splash()).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // getCurrentTab reports 9 for the tab the splash opens and 6 for the routine tab, as the
        // click and back below show.
        assertEquals(9, main.getCurrentTab());
        assertNull(started(main, GuideActivity.class));

        main.findViewById(R.id.tabRoutine).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(6, main.getCurrentTab());
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(shown.getClass().getSimpleName(), shown.getClass().getSimpleName().startsWith("Routine"));
        // Back goes to the home tab first.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(9, main.getCurrentTab());
    }

    @Test
    public void theGuideRunsOnTheFirstStartOnlyAndSavesTheReminder() throws Exception {
        Intent first = splash();
        // This test writes no prefs first, and the splash marks the user as new.
        assertTrue(first.getBooleanExtra("isNewUser", false));
        LWIndexActivity main = Robolectric.buildActivity(LWIndexActivity.class, first).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent guideIntent = started(main, GuideActivity.class);

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, guideIntent).setup().get();
        guide.findViewById(R.id.ly_male).performClick();
        guide.findViewById(R.id.btn_next).performClick();
        // The gender is stored when NEXT leaves the gender page, before the reminder is saved; the
        // male choice is stored as 1.
        assertEquals(1, UserPrefs.getPrefInt(app, "user_gender", 0));
        ((NumberPickerView) guide.findViewById(R.id.picker_hour)).setValue(7);
        ((NumberPickerView) guide.findViewById(R.id.picker_minute)).setValue(15);
        guide.findViewById(R.id.btn_save).performClick();
        assertTrue(guide.isFinishing());

        JSONArray reminders = new JSONArray(UserPrefs.getPrefString(app, "reminders", ""));
        assertEquals(1, reminders.length());
        JSONObject reminder = reminders.getJSONObject(0);
        assertEquals(7, reminder.getInt("hour"));
        assertEquals(15, reminder.getInt("minute"));
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        boolean scheduled = false;
        // The reminder alarm is found by the action of the intent inside each scheduled
        // PendingIntent, whatever its time or count.
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Intent fire = shadowOf(alarm.operation).getSavedIntent();
            scheduled |= "rennodex.feeltheburn.burnfatworkout.reminder".equals(fire.getAction());
        }
        assertTrue(scheduled);

        Intent later = splash();
        // Reading with a default of true proves the extra is present and false, not merely absent.
        assertEquals(false, later.getBooleanExtra("isNewUser", true));
        LWIndexActivity again = Robolectric.buildActivity(LWIndexActivity.class, later).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(started(again, GuideActivity.class));
    }
}
