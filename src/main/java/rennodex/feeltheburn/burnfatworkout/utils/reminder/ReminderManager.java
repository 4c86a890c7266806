/*
 * Keeps a list of daily reminders as a JSON array in preferences and turns it into wake-up alarms
 * and JobScheduler jobs that broadcast to Receiver or run ReminderJobService. scheduleAll and
 * rescheduleAlarms cancel what was scheduled before and then schedule again, and addReminder and
 * the default setup both go through scheduleAll. Reminder i gets request code and job id 2048 + i,
 * and the cycle alarm uses 1025. cancelAlarms rebuilds the same intents from the saved
 * "reminders_num" count, so that count must match the last scheduling run. A separate
 * "arrived_reminder" list of timestamps, pruned to the current day, lets callers tell whether an
 * alarm time was already handled.
 */
package rennodex.feeltheburn.burnfatworkout.utils.reminder;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PersistableBundle;
import android.text.TextUtils;

import com.cylalor.thirtydaylib.utils.ThirtyDayUtils;
import com.cylalor.thirtydaylib.utils.UserPrefs;

import rennodex.feeltheburn.burnfatworkout.service.ReminderJobService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppState;
import unnamed.DensityUtils;
import unnamed.PrefsHelper;
import unnamed.ReminderComparator;

/**
 * Holds no state besides the singleton, so everything lives in preferences and in the system alarm
 * and job queues.
 */
public class ReminderManager {
    private static ReminderManager instance;

    private ReminderManager() {
    }

    /**
     * Lazily creates the single instance; synchronized so two threads calling at once cannot both
     * create one.
     */
    public static synchronized ReminderManager getInstance() {
        if (instance == null) {
            instance = new ReminderManager();
        }
        return instance;
    }

    /**
     * Runs at most once: after the first call "has_set_def_reminder" is true whether or not a
     * default was written, and nothing happens if reminders were already set by hand.
     */
    public static void setDefaultReminderIfNeeded(Context context) {
        if (!UserPrefs.getPrefBoolean(context, "has_set_def_reminder", false)
                && !PrefsHelper.getBoolean(context, "has_set_reminder_manually", false)) {
            // A stored list is left untouched; only an empty one gets the default of 20:30 on all
            // seven days, which is scheduled right away.
            if (TextUtils.isEmpty(UserPrefs.getPrefString(context, "reminders", ""))) {
                UserPrefs.setPrefString(context, "reminders",
                        "[{\"hour\":20,\"minute\":30,\"isSelected\":true,\"repeat\":[true,true,true,true,true,true,true]}]");
                ReminderManager.getInstance().scheduleAll(context);
            }
            UserPrefs.setPrefBoolean(context, "has_set_def_reminder", true);
        }
    }

    /**
     * With the list emptied, isArrivalNew returns true for every time until recordArrivedReminder
     * adds one again.
     */
    public void clearArrivedReminder(Context context) {
        PrefsHelper.putString(context, "arrived_reminder", "");
    }

    /**
     * cancelAlarms works from the saved count rather than the list; the empty string then makes
     * scheduleReminders return at once, since it holds no "[".
     */
    public void clearReminders(Context context) {
        cancelAlarms(context);
        PrefsHelper.putString(context, "reminders", "");
    }

    /**
     * Builds a short text of enabled reminder times, such as "07:00, 08:30", or "07:00, 08:30..."
     * when a third distinct time exists; with nothing stored or an empty array it returns "".
     */
    public String getReminderSummary(Context context) {
        String string = PrefsHelper.getString(context, "reminders", "");
        if (string.contains("[") && !string.equals("[]")) {
            StringBuilder sb = new StringBuilder();
            try {
                ArrayList<Reminder> reminders = new ArrayList();
                JSONArray jsonArr = new JSONArray(string);
                for (int i = 0; i < jsonArr.length(); i++) {
                    reminders.add(new Reminder(jsonArr.getJSONObject(i)));
                }
                // Which two times are shown depends on the order ReminderComparator gives.
                Collections.sort(reminders, new ReminderComparator());
                int numAdded = 0;
                for (int index = 0; index < reminders.size(); index++) {
                    Reminder reminder = (Reminder) reminders.get(index);
                    if (reminder != null && reminder.isSelected) {
                        String timeStr = String.format(Locale.ENGLISH, "%02d:%02d", new Object[]{
                                Integer.valueOf(reminder.hour), Integer.valueOf(reminder.minute)
                        });
                        // A time already in the text is skipped and not counted, so two reminders
                        // at 20:30 appear once.
                        if (sb.indexOf(timeStr) == -1) {
                            if (numAdded < 2) {
                                if (numAdded == 1) {
                                    sb.append(", ");
                                }
                                sb.append(timeStr);
                            }
                            numAdded++;
                        }
                        // Trace with selected 07:00, 08:30, 20:30: the first two are appended and
                        // numAdded reaches 2; 20:30 is not appended but raises numAdded to 3, so
                        // "..." is added and the loop stops.
                        if (numAdded > 2) {
                            sb.append("...");
                            break;
                        }
                    }
                }
            } catch (JSONException e) {
                // On a parse error the text built so far is returned.
                e.printStackTrace();
            }
            return sb.toString();
        }
        return "";
    }

    /**
     * Cancelling first keeps alarms for changed or removed entries from firing alongside the new
     * ones.
     */
    public void scheduleAll(Context context) {
        cancelAlarms(context);
        scheduleReminders(context, false, true);
    }

    /**
     * Returns true as soon as any stored reminder's isDueAt accepts the time; an empty or
     * unreadable list gives false.
     */
    public boolean hasReminderAt(Context context, long timeStamp) {
        String string = PrefsHelper.getString(context, "reminders", "");
        try {
            JSONArray jsonArr = new JSONArray(string);
            for (int i = 0; i < jsonArr.length(); i++) {
                JSONObject jsonObject = jsonArr.getJSONObject(i);
                Reminder reminder = new Reminder();
                reminder.readFromJson(jsonObject);
                if (reminder.isDueAt(context, timeStamp)) {
                    return true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Appends the given time and, in the same write, drops every earlier entry not on the current
     * day, so the stored list holds at most one day's arrivals plus the new one.
     */
    public void recordArrivedReminder(Context context, long arriveAlarmTime) {
        String arrivedReminderStr = PrefsHelper.getString(context, "arrived_reminder", "");
        JSONArray jsonArray = null;
        if (TextUtils.isEmpty(arrivedReminderStr)) {
            jsonArray = new JSONArray();
        } else {
            try {
                jsonArray = new JSONArray(arrivedReminderStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // If the stored text cannot be parsed, jsonArray stays null and nothing is written, so the
        // new time is not recorded either.
        if (jsonArray != null) {
            JSONArray storeArr = new JSONArray();
            for (int i = 0; i < jsonArray.length(); i++) {
                Object valueOf = Long.valueOf(jsonArray.optLong(i));
                if (DensityUtils.isSameDay(((Long) valueOf).longValue(), System.currentTimeMillis())) {
                    storeArr.put(valueOf);
                }
            }
            // The new time is added whether or not it falls on today.
            storeArr.put(arriveAlarmTime);
            PrefsHelper.putString(context, "arrived_reminder", storeArr.toString());
        }
    }

    /**
     * Same as scheduleAll except that justInstallApp is passed through, which changes how a lone
     * reminder still ahead today is handled.
     */
    public void rescheduleAlarms(Context context, boolean justInstallApp) {
        cancelAlarms(context);
        scheduleReminders(context, justInstallApp, true);
    }

    /**
     * For each selected reminder sets at most one alarm: today's time if still ahead and today's
     * flag is set, otherwise the same time tomorrow if tomorrow's flag is set; then saves the list
     * size and queues the cycle alarms.
     */
    public void scheduleReminders(Context context, boolean justInstallApp, boolean scheduleRandomTime) {
        String string = PrefsHelper.getString(context, "reminders", "");
        // Without a stored array nothing is scheduled, reminders_num is not updated and no cycle
        // alarm is set.
        if (!string.contains("[")) {
            return;
        }
        ArrayList<Reminder> reminders = new ArrayList();
        try {
            JSONArray jsonArr = new JSONArray(string);
            for (int i = 0; i < jsonArr.length(); i++) {
                reminders.add(new Reminder(jsonArr.getJSONObject(i)));
            }
        } catch (JSONException e) {
            // If parsing fails partway, the reminders read before the bad entry are still
            // scheduled.
            e.printStackTrace();
        }
        for (int index = 0; index < reminders.size(); index++) {
            Reminder reminder = (Reminder) reminders.get(index);
            if (reminder.isSelected) {
                int hour = reminder.hour;
                int minute = reminder.minute;
                Calendar calendar = Calendar.getInstance();
                int day = calendar.get(Calendar.DAY_OF_WEEK);
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                Intent intent = new android.content.Intent(context, Receiver.class);
                intent.setAction("rennodex.feeltheburn.burnfatworkout.reminder");
                // The offset keeps reminder codes apart from the cycle code 1025.
                int requestCode = index + 2048;
                intent.putExtra("id", requestCode);
                PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                long nextTimeStamp = calendar.getTimeInMillis();
                if (nextTimeStamp < System.currentTimeMillis()) {
                    // today's time has passed: check tomorrow's repeat flag (DAY_OF_WEEK is 1-based)
                    boolean[] repeatDays = reminder.repeatDays;
                    // Example: on Saturday DAY_OF_WEEK is 7, which becomes 0, so Sunday's flag is
                    // read; on Monday it is 2, Tuesday's index.
                    if (day > 6) {
                        day = 0;
                    }
                    if (repeatDays[day]) {
                        scheduleAlarmExact(context, nextTimeStamp + 86400000, "rennodex.feeltheburn.burnfatworkout.reminder", requestCode, false);
                    }
                } else if (justInstallApp && reminders.size() <= 1) {
                    if (justInstallApp && reminders.size() == 1) {
                        getInstance().recordArrivedReminder(context, nextTimeStamp);
                    }
                } else {
                    boolean[] repeatDays = reminder.repeatDays;
                    // Today's own flag: Sunday (1) maps to index 0, Wednesday (4) to 3.
                    int dayIndex = day - 1;
                    if (repeatDays[dayIndex]) {
                        scheduleAlarmExact(context, nextTimeStamp, "rennodex.feeltheburn.burnfatworkout.reminder", requestCode, false);
                    }
                }
            }
        }
        // Saved so the next cancelAlarms knows how many codes from 2048 upward to cancel.
        PrefsHelper.putInt(context, "reminders_num", reminders.size());
        // 11 and 23 are hour markers, not timestamps; scheduleAlarmExact turns each into a random
        // minute within that hour.
        scheduleAlarmExact(context, 11, "rennodex.feeltheburn.burnfatworkout.reminder.cycle", 1025, false);
        scheduleAlarmExact(context, 23, "rennodex.feeltheburn.burnfatworkout.reminder.cycle", 1025, false);
    }

    /**
     * Forwards to scheduleAlarmExact with debugLog set; the 11 and 23 markers apply here too.
     */
    public void scheduleAlarm(Context context, long timeStamp, String action, int id) {
        scheduleAlarmExact(context, timeStamp, action, id, true);
    }


    /**
     * Resolves the marker hours, drops any time already past, then registers a wake-up alarm, a
     * job, or both, depending on the AppState flags.
     */
    public void scheduleAlarmExact(Context context, long timeStamp, String action, int id, boolean debugLog) {
        Calendar now = Calendar.getInstance();
        // 11 and 23 stand for a random minute within that hour
        if (timeStamp == 11) {
            int minute = ThirtyDayUtils.randomInt(60);
            // While the clock is inside the marker hour, nothing is scheduled for that marker.
            if (now.get(Calendar.HOUR_OF_DAY) == 11) {
                return;
            }
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 11);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            timeStamp = calendar.getTimeInMillis();
            // Example: at 14:05 with a random minute of 37, 11:37 today has passed, so the alarm
            // moves to 11:37 tomorrow.
            if (timeStamp < System.currentTimeMillis() || now.get(Calendar.HOUR_OF_DAY) == 11) {
                timeStamp += 86400000;
            }

        } else if (timeStamp == 23) {
            int minute = ThirtyDayUtils.randomInt(60);
            if (now.get(Calendar.HOUR_OF_DAY) == 23) {
                return;
            }
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            timeStamp = calendar.getTimeInMillis();
            if (timeStamp < System.currentTimeMillis() || now.get(Calendar.HOUR_OF_DAY) == 23) {
                timeStamp += 86400000;
            }
        }

        // Applies to ordinary timestamps; marker times were already pushed forward.
        if (timeStamp < System.currentTimeMillis()) {
            return;
        }

        if (AppState.getInstance().alarmEnabled) {
            Intent intent = new Intent(context, Receiver.class);
            intent.setAction(action);
            intent.putExtra("id", id);
            intent.putExtra("setTime", timeStamp);
            intent.putExtra("type", "Alarm");
            // With the same request code and action an existing matching PendingIntent is reused
            // and its extras replaced, so the id decides which alarm this overwrites.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            try {
                // From API 19 AlarmManager.set is inexact, so delivery may come later than
                // timeStamp.
                mAlarmManager.set(AlarmManager.RTC_WAKEUP, timeStamp, pendingIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The alarm id doubles as the job id, so cancelJob with the same code removes it.
        if (AppState.getInstance().jobEnabled) {
            scheduleJob(context, id, action, timeStamp);
        }
    }

    /**
     * The job may run no earlier than timeStamp and must run within 10 seconds after it, and needs
     * some network; for a time 60000 ms ahead, latency is 60000 and the deadline 70000. setTime
     * and action travel in the extras, errors are only logged, and below API 21 nothing happens.
     */
    @TargetApi(21)
    public static void scheduleJob(Context context, int jobId, String action, long timeStamp) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                long nowMillis = System.currentTimeMillis();
                PersistableBundle bundle = new PersistableBundle();
                bundle.putLong("setTime", timeStamp);
                bundle.putString("action", action);
                JobInfo.Builder builder = new JobInfo
                        .Builder(jobId, new ComponentName(context, ReminderJobService.class))
                        .setExtras(bundle);
                ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE))
                        .schedule(builder
                                .setMinimumLatency(timeStamp - nowMillis)
                                .setOverrideDeadline(timeStamp - nowMillis + 10000)
                                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                                .build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Below API 21 this does nothing.
     */
    @TargetApi(21)
    public static void cancelJob(Context context, int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).cancel(id);
        }
    }

    /**
     * Matching works because each rebuilt intent has the same component, action and request code
     * as when scheduled; extras play no part in PendingIntent matching. For three saved reminders
     * it cancels codes 2048, 2049 and 2050.
     */
    public static void cancelAlarms(Context context) {
        try {
            Intent intent = new Intent(context, Receiver.class);
            AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            // The count is the one saved by the last scheduleReminders run, so entries removed
            // since then are still cancelled.
            int reminder_num = UserPrefs.getPrefInt(context, "reminders_num", 0);
            for (int i = 0; i < reminder_num; i++) {
                intent.setAction("rennodex.feeltheburn.burnfatworkout.reminder");
                int requestCode = 2048 + i;
                intent.putExtra("id", requestCode);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                manager.cancel(pendingIntent);
                cancelJob(context, requestCode);
            }

            // cycle
            intent = new Intent(context, Receiver.class);
            intent.setAction("rennodex.feeltheburn.burnfatworkout.reminder.cycle");
            int requestCode = 1025;
            intent.putExtra("id", requestCode);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            manager.cancel(pendingIntent);
        } catch (Exception e) {
            // Any failure is logged and the remaining cancels are skipped.
            e.printStackTrace();
        }
    }

    /**
     * Appends an enabled reminder for "HH:mm" on all seven days after the existing ones, then
     * reschedules everything; the new entry's index equals the old count, so its code is 2048 plus
     * that count.
     */
    public void addReminder(Context context, String targetTime) {
        int hour = -1;
        int minute = -1;
        // Without a colon, or if either part is not all digits, hour and minute stay -1 and the
        // reminder is still saved with those values.
        if (!TextUtils.isEmpty(targetTime) && targetTime.contains(":")) {
            // Parts after a second colon are ignored, so "07:30:00" gives 7 and 30.
            String hourStr = targetTime.split(":")[0];
            String minuteStr = targetTime.split(":")[1];
            if (TextUtils.isDigitsOnly(hourStr) && TextUtils.isDigitsOnly(minuteStr)) {
                hour = Integer.parseInt(hourStr);
                minute = Integer.parseInt(minuteStr);
            }

        }
        ArrayList<Reminder> reminderList = new ArrayList<>();
        String reminders = UserPrefs.getPrefString(context, "reminders", "");
        if (reminders.contains("[")) {
            try {
                JSONArray jsonArr = new JSONArray(reminders);
                for (int i = 0; i < jsonArr.length(); i++) {
                    reminderList.add(new Reminder(jsonArr.getJSONObject(i)));
                }
            } catch (JSONException e) {
                // After a parse error only entries read before the bad one are kept, and the
                // rewrite below drops the rest from storage.
                e.printStackTrace();
            }
        }
        Reminder reminder = new Reminder();
        boolean[] repeatDays = reminder.repeatDays;
        repeatDays[0] = true;
        repeatDays[1] = true;
        repeatDays[2] = true;
        repeatDays[3] = true;
        repeatDays[4] = true;
        repeatDays[5] = true;
        repeatDays[6] = true;
        reminder.isSelected = true;
        reminder.hour = hour;
        reminder.minute = minute;
        JSONArray jsonArray = new JSONArray();
        Iterator<Reminder> it = reminderList.iterator();
        while (it.hasNext()) {
            jsonArray.put(it.next().toJson());
        }
        jsonArray.put(reminder.toJson());
        UserPrefs.setPrefString(context, "reminders", jsonArray.toString());
        ReminderManager.getInstance().scheduleAll(context);
    }

    /**
     * Returns false only when this exact timestamp was recorded on the current day; an empty,
     * unreadable or wholly older list gives true. The pruned list is not written back.
     */
    public boolean isArrivalNew(Context context, long alarmTimeStamp) {
        String arrivedReminderStr = PrefsHelper.getString(context, "arrived_reminder", "");
        if (TextUtils.isEmpty(arrivedReminderStr)) {
            return true;
        }
        JSONArray jsonArray = new JSONArray();
        try {
            jsonArray = new JSONArray(arrivedReminderStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
        JSONArray storeArr = new JSONArray();
        for (int i = 0; i < jsonArray.length(); i++) {
            Object valueOf = Long.valueOf(jsonArray.optLong(i));
            if (DensityUtils.isSameDay(((Long) valueOf).longValue(), System.currentTimeMillis())) {
                storeArr.put(valueOf);
            }
        }
        if (storeArr.length() == 0) {
            return true;
        }
        boolean result = true;
        for (int index = 0; index < storeArr.length(); index++) {
            // Matching is to the millisecond, so another time on the same day does not count.
            if (Long.valueOf(storeArr.optLong(index)).longValue() == alarmTimeStamp) {
                result = false;
            }
        }
        return result;
    }

}
