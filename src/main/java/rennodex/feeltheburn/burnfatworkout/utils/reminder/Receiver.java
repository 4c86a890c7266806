/*
 * Handles the reminder alarm and notification-button broadcasts, choosing a branch by the action's
 * suffix. A scheduled reminder must pass a duplicate check and a still-configured check before its
 * notification shows, while a snoozed reminder is shown directly. Tapping Later on the
 * notification schedules that snooze through ReminderNotifier, and the two exercise-snooze actions
 * work the same way. Every action that is not empty first rebuilds all alarms.
 */
package rennodex.feeltheburn.burnfatworkout.utils.reminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.zj.lib.tts.DebugLogger;
import com.cylalor.thirtydaylib.utils.EventLogger;
import com.obrobex.firebase_analytics.AnalyticsTracker;
import com.obrobex.firebase_analytics.FirebaseEventLogger;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.AppState;
import unnamed.PrefsHelper;

public class Receiver extends BroadcastReceiver {

    // 上报提醒成功事件
    private void reportReminderSuccess(Context context, String type) {
        // The single type parameter carries the reminder type taken from the alarm intent.
        Object[] values = new Object[1];
        values[0] = type;
        AnalyticsTracker.logEvent(context, "reminder_success", new String[]{ "type"}, values);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) return;

        // This runs before any early return, so the next alarm is still set when this one is
        // suppressed below, for example during a workout.
        ReminderManager.getInstance().scheduleAll(context);

        if (action.endsWith("rennodex.feeltheburn.burnfatworkout.reminder") || action.endsWith("rennodex.feeltheburn.burnfatworkout.reminder.later_show")) {
            // A later_show arrival skips the duplicate and availability checks below, because it
            // is only scheduled from the Later button of a reminder that was already shown.
            boolean isLaterReminder = action.endsWith("rennodex.feeltheburn.burnfatworkout.reminder.later_show");
            if (AppState.getInstance().isInWorkout) return;

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            long arrivalTime = intent.getLongExtra("setTime", 0);
            String name = intent.getStringExtra("type");
            Log.e("--reminderType--" + isLaterReminder,"reminder_type=" + name + " reminder_time=" + sdf.format(new Date(arrivalTime)));

            if (!isLaterReminder) {
                Log.e("--reminder arrived--", PrefsHelper.getString(context, "arrived_reminder", "") + "  " + arrivalTime);

                // The order matters: the arrival is recorded only after both checks pass, so a
                // repeated or rejected alarm never marks its time as shown.
                if (!ReminderManager.getInstance().isArrivalNew(context, arrivalTime)) {
                    Log.e("--reminder--", "--has show--");

                    return;
                }

                if (!ReminderManager.getInstance().hasReminderAt(context, arrivalTime)) {
                    Log.e("--reminder--", "--not available--");

                    return;
                }

                ReminderManager.getInstance().recordArrivedReminder(context, arrivalTime);
            }

            DebugLogger.reportEvent(context, "reminder_type " + isLaterReminder + "=" + name + " reminder_time=" + sdf.format(new Date(arrivalTime)));
            FirebaseEventLogger.logCustomEvent(context, "reminderType", name);
            reportReminderSuccess(context, name);
            new ReminderNotifier(context).showReminderNotification();
        } else if (action.endsWith("rennodex.feeltheburn.burnfatworkout.reminder.later")) {
            // Snooze request from the notification's Later button. It is scheduled before the
            // logging, so an exception caught below cannot stop it.
            new ReminderNotifier(context).scheduleLaterReminder();

            try {
                // showReminderNotification saves this message, so the event records which text was
                // snoozed.
                String tip = PrefsHelper.getString(context, "curr_reminder_tip", "");
                EventLogger.logEvent(context, "新提醒", "点击snooze" + context.getResources().getConfiguration().locale.getLanguage(), tip);
                FirebaseEventLogger.logReminderSnooze(context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (action.endsWith("rennodex.feeltheburn.burnfatworkout.reminder.exercisesnooze")) {
            if (!AppState.getInstance().isInWorkout) {
                new ReminderNotifier(context).showExerciseSnoozeNotification();
            }
        } else if (action.endsWith("rennodex.feeltheburn.burnfatworkout.reminder.exercisesnooze_later")) {
            new ReminderNotifier(context).scheduleExerciseSnooze();
        }
    }
}
