/*
 * Checks reminders end to end. The settings screen and the reminder dialog write the reminders
 * JSON, ReminderManager.scheduleAll turns it into AlarmManager alarms, and broadcasting those
 * alarms posts notifications whose actions schedule follow-up alarms. Alarms are told apart by
 * intent action: the base action, or the base plus later_show, cycle or exercisesnooze. The rules
 * depend on the local hour, so tests move the default time zone to make the current hour known and
 * restore it after each test. AppState is reset before each test.
 */
package rennodex.feeltheburn.burnfatworkout.utils.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.cylalor.thirtydaylib.ThirtyDayManager;

import com.cylalor.thirtydaylib.utils.DateUtil;
import com.cylalor.thirtydaylib.utils.UserPrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import rennodex.feeltheburn.burnfatworkout.R;
import rennodex.feeltheburn.burnfatworkout.activity.SettingReminder;
import rennodex.feeltheburn.burnfatworkout.activity.StartActivity;
import unnamed.AppState;
import unnamed.PrefsHelper;
import unnamed.ReminderDialogHelper;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {
    /**
     * Base action of the reminder alarms; the suffixed actions mark the other alarm kinds.
     */
    private static final String ACTION = "rennodex.feeltheburn.burnfatworkout.reminder";
    private final Application app = RuntimeEnvironment.getApplication();
    private final TimeZone zone = TimeZone.getDefault();

    /** AppState is one per process: a workout another test class left open is not running here. */
    @Before
    public void noWorkoutRunning() {
        AppState.getInstance().isInWorkout = false;
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** A time zone in which it is now the given hour, so the rules see a known time of day. */
    private static void setLocalHour(int hour) {
        // The offset between the wanted hour and the UTC hour is wrapped into -12..+14. At UTC
        // 20:xx, wanting 0 gives -20, wrapped to +4, so in GMT+04:00 it is 0:xx. Minutes stay as
        // in UTC, so the time lies somewhere inside the hour, not at its start.
        int offset = hour - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        offset = offset > 14 ? offset - 24 : offset < -12 ? offset + 24 : offset;
        // %+03d always gives a sign and two digits, such as +04 or -05.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
    }

    private List<ShadowAlarmManager.ScheduledAlarm> alarms(String action) {
        List<ShadowAlarmManager.ScheduledAlarm> found = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            // The action must match exactly, so the base action never picks up the suffixed
            // alarms.
            if (action.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                found.add(alarm);
            }
        }
        return found;
    }

    private static Calendar at(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    private void fire(PendingIntent operation) {
        // Sends the intent the alarm or action would deliver, then runs the main looper so the
        // receiver's work completes before the checks.
        app.sendBroadcast(shadowOf(operation).getSavedIntent());
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aReminderAddedOnTheScreenIsScheduledFiresAndSnoozes() throws Exception {
        // In the midnight hour, 7:30 is still ahead today.
        setLocalHour(0);
        ActivityController<SettingReminder> screen = Robolectric.buildActivity(SettingReminder.class).setup();
        screen.get().findViewById(R.id.btn_add_reminder).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(7, 30);
        // Confirming the time opens the repeat-days dialog, and accepting it as shown saves the
        // reminder.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AlertDialog repeat = (AlertDialog) ShadowDialog.getLatestDialog();
        repeat.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // The screen keeps reminders as a JSON array string under reminders.
        JSONArray saved = new JSONArray(UserPrefs.getPrefString(app, "reminders", ""));
        assertEquals(1, saved.length());
        assertEquals(7, saved.getJSONObject(0).getInt("hour"));
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms(ACTION);
        assertEquals(1, scheduled.size());
        // One alarm, at 7:30 local time.
        Calendar next = at(scheduled.get(0).getTriggerAtMs());
        assertEquals(7, next.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, next.get(Calendar.MINUTE));

        // Firing posts the reminder with its Later and Settings actions; it opens the splash. First used (as the
        // main screen stores it) at 23:00 two days back: under two days ago, yet the second day's text.
        PrefsHelper.putLong(app, "first_use_day", DateUtil.startOfDayMillis(System.currentTimeMillis()) - 25 * 3600_000L);
        fire(scheduled.get(0).operation);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The reminder notification uses id 0.
        Notification shown = shadowOf(manager).getNotification(0);
        assertEquals(app.getString(R.string.reminder_second_day_en), shown.extras.getString(Notification.EXTRA_TEXT));
        // as the app targets: its PendingIntents carry no mutability flag, and it asks for no notification permission
        assertTrue(app.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.S);
        assertEquals(StartActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        // Two actions: Later first, then one that opens the reminder settings screen.
        assertEquals(2, shown.actions.length);
        assertEquals(app.getString(R.string.later), shown.actions[0].title.toString());
        assertEquals(SettingReminder.class.getName(), shadowOf(shown.actions[1].actionIntent).getSavedIntent().getComponent().getClassName());

        // Later takes the notification away and brings it back ten minutes on.
        fire(shown.actions[0].actionIntent);
        List<ShadowAlarmManager.ScheduledAlarm> later = alarms(ACTION + ".later_show");
        assertEquals(1, later.size());
        // Due ten minutes after it was scheduled; the nine-minute lower bound leaves room for the
        // time the test itself takes.
        long delay = later.get(0).getTriggerAtMs() - System.currentTimeMillis();
        assertTrue(delay > 9 * 60_000 && delay <= 10 * 60_000);
        fire(later.get(0).operation);
        // The later alarm posts notification 0 again.
        assertNotNull(shadowOf(manager).getNotification(0));

        // The list survives a restart of the screen.
        screen.pause().stop().destroy();
        SettingReminder again = Robolectric.buildActivity(SettingReminder.class).setup().get();
        assertEquals(1, ((ListView) again.findViewById(R.id.lv_reminder)).getAdapter().getCount());
    }

    @Test
    public void theNextTimeFollowsTheRepeatDays() {
        setLocalHour(12);
        Calendar now = Calendar.getInstance();
        // Day index with Sunday as 0, the order the assertions use for repeatDays.
        int today = now.get(Calendar.DAY_OF_WEEK) - 1;
        Reminder passed = new Reminder();
        passed.hour = 8;
        passed.minute = 0;
        passed.isSelected = true;
        // passed is 8:00, already gone at 12:xx, and repeats only tomorrow.
        passed.repeatDays[(today + 1) % 7] = true;
        Reminder comingNotToday = new Reminder();
        comingNotToday.hour = 20;
        comingNotToday.minute = 0;
        comingNotToday.isSelected = true;
        // comingNotToday is still ahead today by the clock but repeats only tomorrow.
        comingNotToday.repeatDays[(today + 1) % 7] = true;
        Reminder coming = new Reminder();
        coming.hour = 21;
        coming.minute = 0;
        coming.isSelected = true;
        // coming is 21:00 on today, a repeat day.
        coming.repeatDays[today] = true;
        Reminder off = new Reminder();
        off.hour = 22;
        off.isSelected = false;
        // off repeats every day but is not selected.
        Arrays.fill(off.repeatDays, true);
        JSONArray list = new JSONArray();
        for (Reminder reminder : new Reminder[]{passed, comingNotToday, coming, off}) {
            list.put(reminder.toJson());
        }
        UserPrefs.setPrefString(app, "reminders", list.toString());

        ReminderManager.getInstance().scheduleAll(app);

        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms(ACTION);
        // Three selected reminders yield two alarms. Each must be at 8:00 tomorrow or 21:00 today,
        // so none may fall at 20:00.
        assertEquals(2, scheduled.size());
        for (ShadowAlarmManager.ScheduledAlarm alarm : scheduled) {
            Calendar time = at(alarm.getTriggerAtMs());
            if (time.get(Calendar.HOUR_OF_DAY) == 8) {
                // past today: tomorrow, a repeat day
                assertEquals((today + 1) % 7, time.get(Calendar.DAY_OF_WEEK) - 1);
            } else {
                assertEquals(21, time.get(Calendar.HOUR_OF_DAY));
                assertEquals(today, time.get(Calendar.DAY_OF_WEEK) - 1);
            }
        }
    }

    @Test
    public void theCycleAlarmFallsInTheElevenOrTwentyThreeOClockHour() {
        setLocalHour(12);
        // With no reminders a cycle alarm is still set; at 12:xx its next time is in today's 23:00
        // hour.
        UserPrefs.setPrefString(app, "reminders", "[]");
        ReminderManager.getInstance().scheduleAll(app);
        List<ShadowAlarmManager.ScheduledAlarm> cycle = alarms(ACTION + ".cycle");
        assertEquals(1, cycle.size());
        Calendar time = at(cycle.get(0).getTriggerAtMs());
        assertEquals(23, time.get(Calendar.HOUR_OF_DAY));
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_YEAR), time.get(Calendar.DAY_OF_YEAR));

        // During the 23:00 hour the next one is tomorrow in the 11:00 hour.
        setLocalHour(23);
        // Rescheduling replaces the cycle alarm instead of adding a second one.
        ReminderManager.getInstance().scheduleAll(app);
        cycle = alarms(ACTION + ".cycle");
        assertEquals(1, cycle.size());
        time = at(cycle.get(0).getTriggerAtMs());
        assertEquals(11, time.get(Calendar.HOUR_OF_DAY));
        // The first 11:00-hour time after 23:xx is tomorrow's, over eleven hours away.
        assertTrue(time.getTimeInMillis() - System.currentTimeMillis() > 11 * 3600_000L);
    }

    @Test
    public void theExerciseSnoozeComesBackEveryThirtyMinutes() {
        // The workout's snooze reaches the reminders through the library's callback (App sets it).
        ThirtyDayManager.getInstance(app).getCallback().onCallback();
        List<ShadowAlarmManager.ScheduledAlarm> snooze = alarms(ACTION + ".exercisesnooze");
        assertEquals(1, snooze.size());
        long delay = snooze.get(0).getTriggerAtMs() - System.currentTimeMillis();
        // Thirty minutes ahead, with a minute of slack.
        assertTrue(delay > 29 * 60_000 && delay <= 30 * 60_000);

        fire(snooze.get(0).operation);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The exercise snooze notification uses id 3. Its first action removes it and leaves
        // exactly one exercisesnooze alarm.
        Notification shown = shadowOf(manager).getNotification(3);
        assertEquals(2, shown.actions.length);
        fire(shown.actions[0].actionIntent);
        assertNull(shadowOf(manager).getNotification(3));
        assertEquals(1, alarms(ACTION + ".exercisesnooze").size());
    }

    @Test
    public void theReminderDialogAddsThePickedTimeOnce() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Before any reminder is saved the dialog is due; after one is saved it is not.
        assertTrue(ReminderDialogHelper.shouldShowReminder(host));
        new ReminderDialogHelper().showReminderDialog(host, null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView times = dialog.findViewById(R.id.lv_reminder);
        // Row 1 of the dialog's time list is the 9 o'clock entry, as the saved hour shows.
        // bt_allow saves it and schedules one alarm.
        shadowOf(times).performItemClick(1);
        dialog.findViewById(R.id.bt_allow).performClick();
        ShadowLooper.idleMainLooper();

        JSONArray saved = new JSONArray(UserPrefs.getPrefString(app, "reminders", ""));
        assertEquals(1, saved.length());
        assertEquals(9, saved.getJSONObject(0).getInt("hour"));
        assertEquals(1, alarms(ACTION).size());
        assertFalse(ReminderDialogHelper.shouldShowReminder(host));
    }
}
