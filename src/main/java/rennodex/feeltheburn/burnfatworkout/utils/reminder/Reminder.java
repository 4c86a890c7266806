/*
 * Holds one daily reminder: a time, an on/off flag and a seven-slot repeat mask. It converts to
 * and from JSON for preference storage and tests whether a given instant falls on it.
 */
package rennodex.feeltheburn.burnfatworkout.utils.reminder;

import android.content.Context;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 训练提醒
public class Reminder {
    /**
     * -1 marks an unset time. A Calendar hour or minute can never be -1, so isDueAt stays false
     * until a time is set.
     */
    public int hour = -1;
    public int minute = -1;
    public boolean isSelected;
    /**
     * Index 0 is Sunday, because isDueAt uses Calendar.DAY_OF_WEEK minus one.
     */
    public boolean[] repeatDays = new boolean[7];

    public Reminder() {
    }

    public void readFromJson(JSONObject json) {
        if (json == null) return;
        try {
            // optInt and optBoolean give 0 and false for missing keys, not the -1 field defaults.
            hour = json.optInt("hour");
            minute = json.optInt("minute");
            isSelected = json.optBoolean("isSelected");

            JSONArray repeatArray = json.optJSONArray("repeat");
            // Entries fill from index 0, and a shorter array leaves the remaining days as they
            // were.
            if (repeatArray != null) {
                for (int i = 0; i < repeatArray.length(); i++) {
                    repeatDays[i] = repeatArray.getBoolean(i);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public Reminder(JSONObject json) {
        readFromJson(json);
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("hour", hour);
            json.put("minute", minute);
            json.put("isSelected", isSelected);

            JSONArray repeatArray = new JSONArray();
            for (boolean repeat : repeatDays) {
                repeatArray.put(repeat);
            }
            json.put("repeat", repeatArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public boolean isDueAt(Context context, long timeMs) {
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(timeMs);
            // Example: Monday at 07:30:45 gives dayOfWeek 1. It matches only hour 7 and minute 30
            // with repeatDays[1] set, and seconds are ignored.
            int dayOfWeek = cal.get(Calendar.DAY_OF_WEEK) - 1;
            int hourOfDay = cal.get(Calendar.HOUR_OF_DAY);
            int minuteOfHour = cal.get(Calendar.MINUTE);
            return hour == hourOfDay && minute == minuteOfHour && repeatDays[dayOfWeek];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
