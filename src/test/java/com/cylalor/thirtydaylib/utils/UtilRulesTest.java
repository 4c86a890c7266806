package com.cylalor.thirtydaylib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class UtilRulesTest {
    private TimeZone saved;

    @Before
    public void berlin() {
        saved = TimeZone.getDefault();
        // 31 March 2024 has 23 hours there, 27 October 2024 has 25.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
    }

    @After
    public void restore() {
        TimeZone.setDefault(saved);
    }

    private static long at(int year, int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day, hour, minute);
        return c.getTimeInMillis();
    }

    @Test
    public void daysBetweenCountsCalendarDays() {
        // Two hours apart but on two days, as a reminder counts days since the last workout.
        assertEquals(1, DateUtil.daysBetween(at(2024, Calendar.MAY, 3, 23, 0), at(2024, Calendar.MAY, 4, 1, 0)));
        assertEquals(0, DateUtil.daysBetween(at(2024, Calendar.MAY, 4, 0, 0), at(2024, Calendar.MAY, 4, 23, 59)));
        assertEquals(-3, DateUtil.daysBetween(at(2024, Calendar.MAY, 4, 8, 0), at(2024, Calendar.MAY, 1, 20, 0)));
        // Across the short and the long day of daylight saving time.
        assertEquals(2, DateUtil.daysBetween(at(2024, Calendar.MARCH, 30, 12, 0), at(2024, Calendar.APRIL, 1, 12, 0)));
        assertEquals(1, DateUtil.daysBetweenDates(new Date(at(2024, Calendar.OCTOBER, 27, 0, 30)),
                new Date(at(2024, Calendar.OCTOBER, 28, 0, 10))));
    }

    @Test
    public void startOfDayAndSameDayFollowTheLocalDay() {
        long evening = at(2024, Calendar.OCTOBER, 27, 22, 15);
        assertEquals(at(2024, Calendar.OCTOBER, 27, 0, 0), DateUtil.startOfDayMillis(evening));
        assertTrue(DateUtil.isSameDay(new Date(at(2024, Calendar.OCTOBER, 27, 0, 0)), new Date(evening)));
        assertFalse(DateUtil.isSameDay(new Date(evening), new Date(at(2024, Calendar.OCTOBER, 28, 0, 0))));
        assertFalse(DateUtil.isSameDay(null, new Date(evening)));
    }

    @Test
    public void caloriesRoundHalfUpAsWritten() {
        assertEquals("13", CalorieCalculator.roundToDecimals(12.5, 0));
        assertEquals("2.68", CalorieCalculator.roundToDecimals(2.675, 2));
        assertEquals("0", CalorieCalculator.roundToDecimals(0.4, 0));
        assertEquals(12.4, CalorieCalculator.calculate(12.35, 3), 0);
    }
}
