/*
 * Applies the reminder choices when the dialog's button is clicked, then dismisses the dialog.
 * Each selected entry is logged as one reminder setting. The last entry in the list turns
 * reminders off by cancelling all alarms, and any other entry adds a reminder at its time text.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.cylalor.thirtydaylib.utils.EventLogger;
import com.obrobex.firebase_analytics.FirebaseEventLogger;
import rennodex.feeltheburn.burnfatworkout.utils.reminder.ReminderManager;

class ReminderChoiceClickListener implements View.OnClickListener {
    final ReminderDialogHelper adapter;
    final Context context;
    final AlertDialog dialog;

    ReminderChoiceClickListener(ReminderDialogHelper helper, Context context, AlertDialog dialog) {
        this.adapter = helper;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Every selected entry is handled, not just the first, and the dialog is dismissed even
        // when nothing is selected.
        for (int i = 0; i < adapter.reminders.size(); i++) {
            if (adapter.reminders.get(i).selected) {
                EventLogger.logEvent(context, "提醒", "提醒设置数", "");
                FirebaseEventLogger.logClick(context, "提醒-提醒设置数");

                // The final index is the opt-out entry; for example, with 5 entries, index 4
                // cancels all alarms instead of adding one.
                if (i==adapter.reminders.size()-1){
                    EventLogger.logEvent(context, "结果页", "提醒弹窗", "点击不再提醒");
                    FirebaseEventLogger.logClick(context, "结果页-提醒弹窗-点击不再提醒");
                    DebugLog.log(context, "结果页-提醒弹窗-点击不再提醒");
                    ReminderManager.getInstance().cancelAlarms(context);
                } else {
                    String addTimeStr = adapter.reminders.get(i).getTimeText(context, true);
                    // 第一次设置提醒，取消之前的提醒
                    if (!PrefsHelper.getBoolean(context, "has_set_reminder_manually", false)) {
                        ReminderManager.getInstance().cancelAlarms(context);
                        // Because the flag is stored, earlier alarms are cancelled only before the
                        // first manual choice. Later choices add reminders next to the existing
                        // ones.
                        PrefsHelper.putBoolean(context, "has_set_reminder_manually", true);
                    }
                    // 更新提醒
                    ReminderManager.getInstance().addReminder(context, addTimeStr);
                    EventLogger.logEvent(context, "结果页", "提醒弹窗", "点击" +addTimeStr);
                    FirebaseEventLogger.logClick(context, "结果页-提醒弹窗-点击" +addTimeStr);
                    DebugLog.log(context, "结果页-提醒弹窗-点击" +addTimeStr);
                }

            }
        }
        dialog.dismiss();
    }
}
