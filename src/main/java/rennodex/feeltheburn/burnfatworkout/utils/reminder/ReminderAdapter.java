/*
 * Backs the reminder settings list: each row shows a reminder's time, switch and repeat days, and
 * binds per-row listeners that edit the shared Reminder objects. Every editing path ends with
 * saveReminders, notifyDataSetChanged and ReminderManager.scheduleAll, so storage, the visible
 * rows and the alarms stay in step. The listener classes read the list and context fields
 * directly, and the dialogs shown here hand their buttons to further listener classes.
 */
package rennodex.feeltheburn.burnfatworkout.utils.reminder;

import android.app.TimePickerDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.cylalor.thirtydaylib.utils.EventLogger;
import com.cylalor.thirtydaylib.utils.UserPrefs;
import com.cylalor.thirtydaylib.views.ThemedAlertDialog;

import rennodex.feeltheburn.burnfatworkout.R;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;

import unnamed.PrefsHelper;

public class ReminderAdapter extends BaseAdapter {
    /**
     * The caller's list, changed in place by the listeners. getCount returns 0 when it is null.
     */
    ArrayList<Reminder> reminders;
    Context context;

    /**
     * 防止快速点击。仅供TimePicker use。
     */
    long lastClickTime = 0L;


    public ReminderAdapter(Context context, ArrayList<Reminder> reminders) {
        this.context = context;
        this.reminders = reminders;
    }

    @Override
    public int getCount() {
        if (reminders != null) {
            return reminders.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        return reminders.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_reminder, null);
        }

        TextView tvTime = convertView.findViewById(R.id.tv_time);
        SwitchCompat switchView = convertView.findViewById(R.id.toggleSwitch);
        TextView textRepeat = convertView.findViewById(R.id.tv_repeat);
        View laySetRepeat = convertView.findViewById(R.id.lay_set_repeat);
        ImageView imgDelete = convertView.findViewById(R.id.iv_delete);

        final Reminder reminder = reminders.get(position);

        StringBuilder sb = new StringBuilder();
        // Pads single digits with a zero: hour 7 and minute 5 show as 07:05, while 12 and 30 stay
        // 12:30.
        sb.append(reminder.hour > 9 ? reminder.hour : "0" + reminder.hour);
        sb.append(":");
        sb.append(reminder.minute > 9 ? reminder.minute : "0" + reminder.minute);
        tvTime.setText(sb.toString());
        switchView.setChecked(reminder.isSelected);
        String repeat = "";
        for (int i = 0; i < reminder.repeatDays.length; i++) {
            if (reminder.repeatDays[i]) {
                // Day names come from the repeat_days array at the same index as repeatDays, each
                // followed by a comma and a space.
                repeat += (context.getResources().getStringArray(R.array.repeat_days)[i] + ", ");
            }
        }
        // Drops the trailing separator: two ticked days build "A, B, " and end as "A, B". With no
        // ticked day the label stays empty.
        if (repeat.length() > 0) repeat = repeat.substring(0, repeat.length() - 2);
        textRepeat.setText(repeat);

        // New listeners are set on every bind, so a recycled row never acts on the reminder it
        // showed before.
        switchView.setOnClickListener(new SwitchToggleListener(this, switchView, reminder));
        tvTime.setOnClickListener(new TimeLabelClickListener(this,tvTime, reminder));
        laySetRepeat.setOnClickListener(new EditRepeatClickListener(this, reminder));
        imgDelete.setOnClickListener(new DeleteClickListener(this, reminder));

        return convertView;
    }


    // 保存提醒
    public void saveReminders() {
        // Writes the whole list in its current order over the reminders preference, then sets the
        // manual-setup flag and stamps the time of the change.
        JSONArray reminderArray = new JSONArray();
        for (Reminder r : reminders) {
            reminderArray.put(r.toJson());
        }
        UserPrefs.setPrefString(context, "reminders", reminderArray.toString());

        //  第一次手动设置
        if (!PrefsHelper.getBoolean(context, "has_set_reminder_manually", false)) {
            PrefsHelper.putBoolean(context, "has_set_reminder_manually", true);
        }
        UserPrefs.setPrefLong(context, "reminder_last_modified_time", System.currentTimeMillis());
    }

    // 弹出时间选择弹窗
    void showTimePicker(TextView timeLabel, Reminder reminder) {
        Calendar setCal = Calendar.getInstance();
        try {
            setCal.setTimeInMillis(System.currentTimeMillis());
            // Puts the reminder's hour and minute on today's date to seed the picker. Only hour
            // and minute reach the dialog, which the final true sets to 24-hour mode.
            setCal.set(Calendar.HOUR_OF_DAY, reminder.hour);
            setCal.set(Calendar.MINUTE, reminder.minute);
            setCal.set(Calendar.SECOND, 0);
        } catch (Exception e) {
            EventLogger.logException(context, "SettingActivity-5", e, false);
            e.printStackTrace();
        }

        TimePickerDialog dialog = new TimePickerDialog(context, R.style.dialogTheme,
                new TimePickedListener(this, reminder),
                setCal.get(Calendar.HOUR_OF_DAY), setCal.get(Calendar.MINUTE), true);
        dialog.setOnCancelListener(new DialogCancelListener(this));
        dialog.show();
    }

    public void showRepeatDialog(boolean autoAdd, Reminder reminder) {
        // When autoAdd is true, cancelling the dialog deletes the reminder through
        // ConfirmEditListener.
        final boolean deleteOnConfirm = autoAdd;
        AlertDialog.Builder builder = new ThemedAlertDialog.Builder(context);

        builder.setTitle(R.string.repeat);
        // The checked array is repeatDays itself, and RepeatChoiceListener writes each tick
        // straight into it, so the ticks are already in the reminder when either button is
        // pressed.
        builder.setMultiChoiceItems(R.array.repeat_days, reminder.repeatDays, new RepeatChoiceListener(this, reminder));
        builder.setPositiveButton(R.string.ok, new SaveListListener(this));
        builder.setNegativeButton(R.string.cancel, new ConfirmEditListener(this, deleteOnConfirm, reminder));
        builder.show();
    }

    final void showDeleteDialog(Reminder reminder) {
        AlertDialog.Builder builder = new ThemedAlertDialog.Builder(context);
        builder.setTitle(R.string.delete_alarm);
        builder.setMessage(R.string.delete_desc);
        // Only OK removes the reminder. Cancel just closes the dialog.
        builder.setPositiveButton(R.string.ok, new DeleteReminderListener(this, reminder));
        builder.setNegativeButton(R.string.cancel, new DismissDialogListener(this));
        builder.show();
    }
}
