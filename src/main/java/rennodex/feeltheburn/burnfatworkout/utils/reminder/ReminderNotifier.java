/*
 * Builds and posts the app's two notifications and schedules their snoozes. The main reminder uses
 * the high-importance normal channel with id 0 and a message chosen from workout history and
 * locale. It has a Later button that broadcasts back to Receiver and a Settings button, and Later
 * cancels it and sets an alarm ten minutes ahead. The exercise notification uses the quiet
 * exercise channel with id 3 and opens a workout directly, and its Later button leads to a
 * thirty-minute alarm. The constructor creates the channels, so any instance can post right away
 * on Android O and later.
 */
package rennodex.feeltheburn.burnfatworkout.utils.reminder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.cylalor.thirtydaylib.ThirtyDayManager;
import com.cylalor.thirtydaylib.activity.LWDoActionActivity;
import com.cylalor.thirtydaylib.utils.DateUtil;
import com.cylalor.thirtydaylib.utils.ThirtyDayUtils;
import com.cylalor.thirtydaylib.utils.UserPrefs;
import com.obrobex.firebase_analytics.FirebaseEventLogger;

import rennodex.feeltheburn.burnfatworkout.LWIndexActivity;
import rennodex.feeltheburn.burnfatworkout.R;
import rennodex.feeltheburn.burnfatworkout.activity.ProPlanActivity;
import rennodex.feeltheburn.burnfatworkout.activity.SettingReminder;
import rennodex.feeltheburn.burnfatworkout.activity.StartActivity;

import java.util.Calendar;

import unnamed.PlanHelper;
import unnamed.PrefsHelper;
import unnamed.WorkoutInfo;

// 提醒管理通知类
public class ReminderNotifier {
    /**
     * 600000 ms. scheduleLaterReminder adds it to the current time cut to the minute.
     */
    public static int laterIntervalMs = 10 * 60 * 1000;
    /**
     * 1800000 ms, thirty minutes. scheduleExerciseSnooze adds it the same way.
     */
    public static int snoozeIntervalMs = 30 * 60 * 1000;
    private Context context;

    public ReminderNotifier(Context context) {
        this.context = context;
        createNotificationChannels();
    }

    /**
     * Picks the text in layers, with later rules overriding earlier ones. Example: a German locale
     * with the last workout five days ago gives reminder_last_exercise with "5". An English locale
     * with first_use_day set gives the _en variant for the same history. A user two days past
     * first use who trained yesterday gets reminder_second_day_en.
     */
    private String getReminderMessage() {
        String language = context.getResources().getConfiguration().locale.getLanguage();

        // 首次使用时间和上次训练时间
        long useDay = UserPrefs.getPrefLong(context, "first_use_day", 0L);
        long lastExerciseTime = UserPrefs.getPrefLong(context, "last_exercise_time", 0L);

        String message = context.getString(R.string.can_workout_now, context.getString(R.string.quickworkout));

        // A zero timestamp means no workout is recorded, so the default can-workout-now text
        // stays.
        if (lastExerciseTime > 0) {
            int lastDiff = DateUtil.daysBetween(lastExerciseTime, System.currentTimeMillis());
            if (lastDiff >= 3 ) {
                message = context.getString(R.string.reminder_last_exercise, lastDiff + "");
            }
        }


        if (!TextUtils.isEmpty(language)) {
            if (TextUtils.equals(language.toLowerCase(), "en")) { // 仅英文
                // Without first_use_day the English path changes nothing, and the message chosen
                // above remains.
                if (useDay > 0) {
                    // This is computed even when lastExerciseTime is 0. The lastExerciseTime > 0
                    // test below keeps that value from being used.
                    int lastDiff = DateUtil.daysBetween(lastExerciseTime, System.currentTimeMillis());
                    int firstUseDiff = DateUtil.daysBetween(useDay, System.currentTimeMillis());

                    Log.e("--reminder--", lastDiff + "no  first" + firstUseDiff);

                    if (lastExerciseTime > 0 && lastDiff >= 3) { // N日未锻炼
                        message = context.getString(R.string.reminder_last_exercise_en, lastDiff + "");
                    } else if (firstUseDiff == 2 ) { // 距首次使用2天
                        message = context.getString(R.string.reminder_second_day_en);
                    } else {
                        // Any other English case, such as a first-use gap of 0, 1, or 3 or more
                        // days, falls back to a random entry of reminder_messages.
                        message = getRandomTip();
                    }
                }
            }
        }

        return message;
    }

    private String getRandomTip() {
        String[] tips = context.getResources().getStringArray(R.array.reminder_messages);
        return tips[ThirtyDayUtils.randomInt(tips.length)];
    }

    // 创建通知渠道
    private void createNotificationChannels() {
        // Notification channels exist only from API 26. Older versions take sound and vibration
        // from the builder's defaults instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (manager != null) {
                    // Creation is skipped when the channel exists. Android keeps a channel's
                    // importance and sound once it is created, so edits here reach only devices
                    // that do not have the channel yet.
                    if (manager.getNotificationChannel("normal") == null) {
                        NotificationChannel notificationChannel = new NotificationChannel(
                                "normal",
                                context.getString(R.string.quickworkout),
                                NotificationManager.IMPORTANCE_HIGH);

                        notificationChannel.enableVibration(true);
                        notificationChannel.setSound(
                                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                                Notification.AUDIO_ATTRIBUTES_DEFAULT);

                        manager.createNotificationChannel(notificationChannel);
                    }

                    // Same existence check. On API 26 and later, exercise notifications therefore
                    // post without sound or vibration, whatever setDefaults asks.
                    if (manager.getNotificationChannel("exercise") == null) {
                        NotificationChannel channel = new NotificationChannel(
                                "exercise",
                                context.getString(R.string.quickworkout),
                                NotificationManager.IMPORTANCE_DEFAULT);

                        channel.enableVibration(false);
                        channel.setSound(null, null);

                        manager.createNotificationChannel(channel);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A tap on the main reminder opens StartActivity marked as coming from a notification. Request
     * code 0 with FLAG_UPDATE_CURRENT means each new notification replaces the extras of the
     * earlier pending intent.
     */
    private PendingIntent createContentIntent() {
        Intent contentIntent = new Intent(context, StartActivity.class);
        contentIntent.putExtra(LWIndexActivity.fromDesktopKey, false);
        contentIntent.putExtra("from_notification", true);
        return PendingIntent.getActivity(context, 0, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public void cancelAllNotifications() {
        try {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancelAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void scheduleExerciseSnooze() {
        // Clears the exercise notification posted with id 3, and 3 is also the id passed to
        // scheduleAlarm below.
        NotificationManager manger = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manger.cancel(3);

        Calendar snoozeCal = Calendar.getInstance();
        // Cuts the current time to the minute before adding thirty minutes: 14:07:45 becomes
        // 14:07:00, then 14:37:00.
        snoozeCal.set(Calendar.SECOND, 0);
        snoozeCal.set(Calendar.MILLISECOND, 0);
        long snoozeTime = snoozeCal.getTimeInMillis() + snoozeIntervalMs;

        ReminderManager.getInstance().scheduleAlarm(context, snoozeTime, "rennodex.feeltheburn.burnfatworkout.reminder.exercisesnooze", 3);
    }

    public void cancelReminderNotification() {
        try {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Id 0 is the main reminder posted by showReminderNotification.
            manager.cancel(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void scheduleLaterReminder() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(0);

        Calendar laterCal = Calendar.getInstance();
        laterCal.set(Calendar.SECOND, 0);
        laterCal.set(Calendar.MILLISECOND, 0);
        long laterTime = laterCal.getTimeInMillis() + laterIntervalMs;

        // The alarm id is reminders_num plus 2049: 2050 with the default count of 1, and 2052 with
        // 3.
        int reminderCount = PrefsHelper.getInt(context, "reminders_num", 1);
        int laterId = reminderCount + 2048 + 1;
        ReminderManager.getInstance().scheduleAlarm(context, laterTime, "rennodex.feeltheburn.burnfatworkout.reminder.later_show", laterId);
    }

    public void showReminderNotification() {
        Context context = this.context;

        createNotificationChannels();
        FirebaseEventLogger.logReminderShow(context);

        // 最后显示提醒信息的时间
        Long lastShowTime = System.currentTimeMillis();
        PrefsHelper.putLong(context, "last_show_reminder", lastShowTime);

        String channelId = "normal";
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();

        PendingIntent contentIntent = createContentIntent();

        builder.setSmallIcon(R.drawable.ic_noti);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_noti));
        builder.setContentTitle(context.getString(R.string.quickworkout));
        style.setBigContentTitle(context.getString(R.string.quickworkout));

        String message = getReminderMessage();
        // Saved so that Receiver can log which message was snoozed when Later is tapped.
        PrefsHelper.putString(context, "curr_reminder_tip", message);

        style.bigText(message);
        builder.setStyle(style);
        builder.setContentText(message);
        // -1 is DEFAULT_ALL (sound, vibration and lights). On API 26 and later the normal
        // channel's settings take precedence.
        builder.setDefaults(-1);
        builder.setContentIntent(contentIntent);

        Intent laterIntent = new Intent(context, Receiver.class);
        laterIntent.setAction("rennodex.feeltheburn.burnfatworkout.reminder.later");
        // Request code 2048 with FLAG_UPDATE_CURRENT reuses one broadcast pending intent for every
        // reminder shown. Receiver acts on the action, not on this id extra.
        laterIntent.putExtra("id", 2048);
        PendingIntent piLater = PendingIntent.getBroadcast(context, 2048,
                laterIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        String setting = context.getString(R.string.settings);
        Intent settingIntent = new Intent(context, SettingReminder.class);
        settingIntent.putExtra("id", 2049);
        settingIntent.putExtra("from_notification", true);
        // Settings opens SettingReminder as an activity pending intent under its own request code,
        // 2049.
        PendingIntent piSetting = PendingIntent.getActivity(context, 2049,
                settingIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.addAction(0, context.getString(R.string.later), piLater);
        builder.addAction(0, setting, piSetting);

        builder.setPriority(1);

        // Posting with id 0 replaces any earlier reminder still on screen, so at most one is
        // visible.
        manager.notify(0, builder.build());

        FirebaseEventLogger.logCustomEvent(context, "reminder", "show");
    }

    public void showExerciseSnoozeNotification() {
        // The snooze_* preferences choose the plan day that the notification opens. The
        // ThirtyDayUtils setters copy them into the current level, day and zone positions before
        // the lookup.
        int level = UserPrefs.getPrefInt(context, "snooze_level", 0);
        int day = UserPrefs.getPrefInt(context, "snooze_day", 0);
        int zone = UserPrefs.getPrefInt(context, "snooze_zone", 0);
        int specialId = UserPrefs.getPrefInt(context, "snooze_trouble_zone_id", 1000);
        ThirtyDayUtils.setLevelPos(context, level);
        ThirtyDayUtils.setDayPos(context, day);
        ThirtyDayUtils.setZonePos(context, zone);
        WorkoutInfo workoutInfo = PlanHelper.getDayAt(context, level, day, zone, specialId);
        // With no matching workout, no notification is posted.
        if (workoutInfo == null) return;

        // levelClass is set before the notification is built: ProPlanActivity for type 2 days
        // whose day is not a special id, and LWIndexActivity for all others.
        boolean isWeeklyWorkout = workoutInfo.type == 2 && !PlanHelper.isSpecialId(day);
        if (isWeeklyWorkout) {
            ThirtyDayManager.getInstance(context).levelClass = ProPlanActivity.class;
        } else {
            ThirtyDayManager.getInstance(context).levelClass = LWIndexActivity.class;
        }

        Intent intent = new Intent(context, LWDoActionActivity.class);
        intent.putExtra("from_notification", true);
        intent.putExtra(LWDoActionActivity.KEY_DATA, workoutInfo);

        // The content tap and the main-menu button both use this intent, so each starts
        // LWDoActionActivity with the same workout.
        PendingIntent doIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent intentSnoozeLater = new Intent(context, Receiver.class);
        intentSnoozeLater.setAction("rennodex.feeltheburn.burnfatworkout.reminder.exercisesnooze_later");
        // Request code 3 sends the Later button to Receiver's exercisesnooze_later branch, which
        // calls scheduleExerciseSnooze.
        PendingIntent snoozeLaterIntent = PendingIntent.getBroadcast(context,
                3,
                intentSnoozeLater, PendingIntent.FLAG_UPDATE_CURRENT);

        String text = context.getString(R.string.can_workout_now, context.getString(R.string.quickworkout));
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        String channelId = "exercise";
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setSmallIcon(R.drawable.ic_noti);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.bg_noti));
        builder.setContentTitle(context.getString(R.string.quickworkout));
        builder.setContentText(text);
        builder.setDefaults(-1);
        builder.setContentIntent(doIntent);

        String snooze = context.getString(R.string.later);
        String main = context.getString(R.string.main_menu);
        builder.addAction(0, snooze, snoozeLaterIntent);
        builder.addAction(0, main, doIntent);

        builder.setPriority(1);
        // Id 3 matches the cancel in scheduleExerciseSnooze, so snoozing removes this
        // notification.
        notificationManager.notify(3, builder.build());
    }
}
