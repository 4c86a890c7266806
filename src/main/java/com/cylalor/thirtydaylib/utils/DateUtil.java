/*
 * Counts and compares calendar days by first moving each time to its local midnight with
 * startOfDayMillis. daysBetween, daysBetweenDates and isSameDay all build on that step.
 */
package com.cylalor.thirtydaylib.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Calendar-day arithmetic in the device's time zone.
 */
public class DateUtil {

    public static long now() {
        return System.currentTimeMillis();
    }

    /**
     * Midnight that starts the day holding the given time.
     */
    public static long startOfDayMillis(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Calendar days from the day of start to the day of end, whatever the hours: from 23:00 to 01:00 the
     * next day is 1. Negative when end is earlier. A day with a daylight-saving shift counts as one.
     */
    public static int daysBetween(long start, long end) {
        long diff = startOfDayMillis(end) - startOfDayMillis(start);
        // Rounding absorbs a day of 23 or 25 hours: 23 hours is about 0.958 days, which rounds to
        // 1.
        return (int) Math.round(diff / (24 * 60 * 60 * 1000.0));
    }

    public static int daysBetweenDates(Date start, Date end) {
        return daysBetween(start.getTime(), end.getTime());
    }

    public static boolean isSameDay(Date a, Date b) {
        // A missing date never matches, so null on either side gives false rather than an
        // exception.
        if (a == null || b == null) {
            return false;
        }
        return startOfDayMillis(a.getTime()) == startOfDayMillis(b.getTime());
    }
}
