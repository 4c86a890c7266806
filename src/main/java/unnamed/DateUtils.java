/*
 * Date helpers for year-month-day strings built from Calendar's own field values, so the month is
 * 0-based and no part is zero-padded. Both methods use Calendar.getInstance, and so the default
 * time zone.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Calendar;

public class DateUtils {
    /**
     * Input must be three dash-separated integers; other shapes come back unchanged, and a part
     * that is not an integer throws NumberFormatException. The month goes to Calendar.set as is,
     * which treats it as 0-based, and overflow rolls over: month 0, day 31 plus 1 day gives month
     * 1, day 1. Fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH.
     */
    public static String shiftDate(String date, int days) {
        if (!TextUtils.isEmpty(date) && date.contains("-")) {
            String[] parts = date.split("-");
            if (parts != null && parts.length == 3) {
                int year = Integer.parseInt(parts[0]);
                int month = Integer.parseInt(parts[1]);
                int day = Integer.parseInt(parts[2]);
                Calendar calendar = Calendar.getInstance();
                calendar.set(year, month, day);
                calendar.add(5, days);
                year = calendar.get(1);
                month = calendar.get(2);
                day = calendar.get(5);
                String result = year + "-" + month + "-" + day;
                return result;
            } else {
                return date;
            }
        } else {
            return date;
        }
    }

    /**
     * Produces the same string shape as shiftDate, so its output can be passed to it.
     */
    public static String formatDate(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        int day = calendar.get(5);
        int month = calendar.get(2);
        int year = calendar.get(1);
        return year + "-" + month + "-" + day;
    }

    public static long startOfWeek(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // The fields are DAY_OF_WEEK and DAY_OF_MONTH. Moving back by (DAY_OF_WEEK - 1) lands on
        // Sunday, at midnight.
        int offset = 1 - calendar.get(7);
        calendar.add(5, offset);
        long result = calendar.getTimeInMillis();
        return result;
    }
}
