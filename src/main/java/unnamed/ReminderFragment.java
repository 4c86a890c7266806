/*
 * Loads the stored reminders from a JSON preference, sorts them by time of day and lists them. The
 * add button builds a new reminder and opens a 24-hour time picker. Its TimeSetListener receives
 * both this fragment and that reminder.
 */
package unnamed;

import android.app.TimePickerDialog;
import android.view.View;
import android.widget.ListView;

import com.cylalor.thirtydaylib.base.BaseSupportFragment;
import com.cylalor.thirtydaylib.utils.UserPrefs;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;

import rennodex.feeltheburn.burnfatworkout.utils.reminder.Reminder;
import rennodex.feeltheburn.burnfatworkout.utils.reminder.ReminderAdapter;

/**
 * The reminder list of the reminders screen, sorted by time, with an add button that opens the
 * time picker; TimeSetListener adds the picked time and asks for its repeat days.
 */
public class ReminderFragment extends BaseSupportFragment implements View.OnClickListener {
    /**
     * The list handed to the adapter; setUpViews fills it and sorts it before the adapter is
     * built.
     */
    ArrayList<Reminder> reminders = new ArrayList<>();
    ReminderAdapter adapter;
    long lastSetTime = 0L;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_reminder;
    }

    @Override
    public void setUpViews() {
        try {
            // A missing preference reads as "[]", which gives an empty list.
            JSONArray array = new JSONArray(UserPrefs.getPrefString(getActivity(), "reminders", "[]"));
            for (int i = 0; i < array.length(); i++) {
                reminders.add(new Reminder(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The list is sorted before the adapter sees it, so 21:00 followed by 7:30 is listed as
        // 7:30, then 21:00.
        Collections.sort(reminders, new ReminderComparator());
        adapter = new ReminderAdapter(getActivity(), reminders);
        ((ListView) findView(R.id.lv_reminder)).setAdapter(adapter);
        findView(R.id.btn_add_reminder).setOnClickListener(this);
    }

    /** A new reminder starts on, every day, at the current time. */
    @Override
    public void onClick(View v) {
        Reminder reminder = new Reminder();
        reminder.isSelected = true;
        Arrays.fill(reminder.repeatDays, true);
        Calendar now = Calendar.getInstance();
        // The picker opens at the current hour and minute in 24-hour mode.
        new TimePickerDialog(getActivity(), R.style.dialogTheme, new TimeSetListener(this, reminder),
                now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show();
    }
}
