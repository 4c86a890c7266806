package com.cylalor.thirtydaylib.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PrefsHelper;

/** UserPrefs, PrefsHelper and UnitPreferences are one store: what one writes, the others read. */
@RunWith(RobolectricTestRunner.class)
public class UserPrefsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aValueWrittenUnderOneNameReadsBackUnderTheOther() {
        // LocaleUtil stores the language through UserPrefs; the splash reads it through PrefsHelper.
        LocaleUtil.setLocaleByIndex(context, 2);
        assertEquals(2, PrefsHelper.getInt(context, "langage_index", -1));
        assertEquals(LocaleUtil.languageNames[2], LocaleUtil.getLanguageName(context));

        // The main screen writes the first-use day and the units through PrefsHelper and
        // UnitPreferences; reminders and screens read them through UserPrefs.
        PrefsHelper.putLong2(context, "first_use_day", Long.valueOf(1234L));
        assertEquals(1234L, UserPrefs.getPrefLong(context, "first_use_day", 0L).longValue());
        UnitPreferences.saveWeightUnit(context, 1);
        UnitPreferences.saveHeightUnit(context, 0);
        assertEquals(1, UserPrefs.getWeightUnit(context));
        assertEquals(0, UserPrefs.getHeightUnit(context));

        // Reminders are saved through UserPrefs and scheduled from PrefsHelper.
        UserPrefs.setPrefString(context, "reminders", "[\"08:30\"]");
        assertEquals("[\"08:30\"]", PrefsHelper.getString2(context, "reminders", ""));
    }

    @Test
    public void unitsDefaultToPoundsAndFeetUntilChosen() {
        assertEquals(0, UserPrefs.getWeightUnit(context));
        assertEquals(3, UserPrefs.getHeightUnit(context));
        assertEquals("Default", LocaleUtil.getLanguageName(context));
    }
}
