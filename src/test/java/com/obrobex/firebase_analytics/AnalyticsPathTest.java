/*
 * Checks that a refusing analytics filter stops events from reaching Firebase while the mirror
 * callback still receives them. It counts entries in the FirebaseAnalytics logged-event list
 * before and after each action. The static filter and callback are cleared after each test so they
 * cannot affect later ones.
 */
package com.obrobex.firebase_analytics;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsPathTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> mirrored = new ArrayList<>();

    @After
    public void clear() {
        AnalyticsTracker.setFilter(null);
        FirebaseEventLogger.setCallback(null);
    }

    private List<FirebaseAnalytics.LoggedEvent> eventsAfter(int before) {
        List<FirebaseAnalytics.LoggedEvent> all = FirebaseAnalytics.getInstance(context).getLoggedEvents();
        // A subList from the earlier count leaves out events logged before this test.
        return all.subList(before, all.size());
    }

    @Test
    public void aRefusingFilterKeepsEventsFromFirebaseButNotFromTheCallback() {
        FirebaseEventLogger.setCallback((type, content, item) -> mirrored.add(content + "|" + item));
        // The app refuses analytics this way once ads are bought.
        AnalyticsTracker.setFilter(() -> false);
        int before = FirebaseAnalytics.getInstance(context).getLoggedEvents().size();

        FirebaseActionLogger.logExerciseJumpOut(context, "abs", 0);

        assertEquals(0, eventsAfter(before).size());
        // The index 0 passed in shows up as the suffix "_1" in the item.
        assertEquals("[exercise_jump_out|abs_1]", mirrored.toString());

        AnalyticsTracker.setFilter(() -> true);
        FirebaseActionLogger.logExerciseJumpOut(context, "abs", 0);
        List<FirebaseAnalytics.LoggedEvent> events = eventsAfter(before);
        assertEquals(1, events.size());
        // The action is sent under the single name "auto_analytics", with the action as the
        // parameter key and the item as its value.
        assertEquals("auto_analytics", events.get(0).name);
        assertEquals("abs_1", events.get(0).params.getString("exercise_jump_out"));
    }
}
