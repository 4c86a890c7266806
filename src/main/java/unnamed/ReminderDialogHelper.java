/*
 * Shows a dialog where the user picks a reminder hour from a fixed list, keeps the chosen row in
 * selectedIndex, and logs the dialog's display. shouldShowReminder is the gate: it returns true
 * only while neither preference flag is set. showReminderDialog rebuilds the list, wires the
 * adapter and listeners (each given this helper), and shows the dialog. setSelected keeps the
 * other entries unselected.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cylalor.thirtydaylib.utils.EventLogger;
import com.obrobex.firebase_analytics.FirebaseEventLogger;

import com.cylalor.thirtydaylib.views.ThemedAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class ReminderDialogHelper {

  List<ReminderTime> reminders = new ArrayList<>();
  /**
   * Defaults to 1, which is the 9:00 entry in the list built by addReminderItems.
   */
  int selectedIndex = 1;

  /**
   * Clears the list and adds the 18 entries, so each call to showReminderDialog lists each time
   * once.
   */
  private void addReminderItems() {
    reminders.clear();
    reminders.add(new ReminderTime(8, 0));
    reminders.add(new ReminderTime(9, 0));
    reminders.add(new ReminderTime(10, 0));
    reminders.add(new ReminderTime(11, 0));
    reminders.add(new ReminderTime(12, 0));
    reminders.add(new ReminderTime(13, 0));
    reminders.add(new ReminderTime(14, 0));
    reminders.add(new ReminderTime(15, 0));
    reminders.add(new ReminderTime(16, 0));
    reminders.add(new ReminderTime(17, 0));
    reminders.add(new ReminderTime(18, 0));
    reminders.add(new ReminderTime(19, 0));
    reminders.add(new ReminderTime(20, 0, true));
    reminders.add(new ReminderTime(21, 0));
    reminders.add(new ReminderTime(22, 0));
    reminders.add(new ReminderTime(23, 0));
    reminders.add(new ReminderTime(0, 0));
    reminders.add(new ReminderTime());
  }

  public static boolean shouldShowReminder(Context context) {
    return !PrefsHelper.getBoolean(context, "has_set_reminder_manually", false)
        && !PrefsHelper.getBoolean(context, "has_show_reminder_dialog", false);
  }

  public void showReminderDialog(Context context, DialogInterface.OnDismissListener onDismissListener) {
    addReminderItems();
    AlertDialog.Builder builder = new ThemedAlertDialog.Builder(context);
    View view = LayoutInflater.from(context).inflate(R.layout.td_dialog_reminder, null);
    builder.setView(view);
    final AlertDialog dialog = builder.create();
    final ListView listView = view.findViewById(R.id.lv_reminder);
    final Button btAllow = view.findViewById(R.id.bt_allow);
    final TextView textView = view.findViewById(R.id.tv_more_reminders);
    // Posts the tip runnable 200 ms later on a Handler tied to the calling thread's looper.
    new Handler().postDelayed(new ReminderTipRunnable(this, textView), 200);
    final ReminderAdapter adapter = new ReminderAdapter(this, context, reminders, R.layout.td_listitem_reminder, context);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(new ReminderItemClickListener(this, adapter));
    btAllow.setOnClickListener(new ReminderChoiceClickListener(this, context, dialog));
    dialog.setOnDismissListener(new ReminderDismissListener(this, context, onDismissListener));
    // Logging and show share this try. If a logging call throws, the dialog is not shown, and the
    // exception is only printed.
    try {
      EventLogger.logEvent(context, "结果页", "弹出提醒弹窗", "");
      FirebaseEventLogger.logClick(context, "结果页-弹出提醒弹窗");
      FirebaseEventLogger.logCustomEvent(context, "结果页-弹出提醒弹窗", "show");
      dialog.show();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Clears the flag on every entry except the given index but does not set it on that entry, so
   * the caller must do that. An index outside the list clears every flag.
   */
  void setSelected(int selectedIndex) {
    for (int i = 0; i < reminders.size(); i++) {
      ReminderTime reminder = reminders.get(i);
      if (i != selectedIndex && reminder.selected) {
        reminder.selected = false;
      }
    }
    this.selectedIndex = selectedIndex;
  }


}
