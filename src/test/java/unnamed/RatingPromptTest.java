/*
 * Drives RatingPrompt.showIfNeeded and the dialogs it opens, recording the listener callbacks in
 * order through Calls. rateWith forces the prompt, taps a star, advances the clock one second and
 * presses rate, then returns whichever dialog is newest; the two rating tests carry on in that
 * dialog. The last test reads RateCountStore between calls to show how each call moves the saved
 * count.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;

import com.cylalor.thirtydaylib.utils.RateCountStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rennodex.feeltheburn.burnfatworkout.R;

/** The rating prompt of the result screen: five stars lead to the store, fewer to feedback. */
@RunWith(RobolectricTestRunner.class)
public class RatingPromptTest {

    /**
     * Only the callbacks the assertions read are recorded, in call order. Star and rating picks
     * add nothing, so each test can check the last entries.
     */
    static class Calls implements RateEventListener {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onRateEvent(String str, String str2, String str3) {
            // The second and third arguments are joined by a colon; for feedback this gives a
            // label and the checked option numbers, as in DoNotLike:2,4.
            calls.add(str2 + ":" + str3);
        }

        @Override
        public void onRatingSelected(int i) {
        }

        @Override
        public void onStarSelected(int i) {
        }

        @Override
        public void onRateError(Throwable th) {
            calls.add("error");
        }

        @Override
        public void onRatePositive() {
            calls.add("positive");
        }

        @Override
        public void onOpenStore() {
            calls.add("store");
        }

        @Override
        public void onRateDismissed() {
            calls.add("dismissed");
        }
    }

    private static Dialog rateWith(AppCompatActivity activity, Calls calls, int starId) {
        // When forced, the prompt must show and report true; otherwise the latest dialog read next
        // would not be the star dialog.
        assertTrue(RatingPrompt.showIfNeeded(activity, true, calls));
        Dialog stars = ShadowDialog.getLatestDialog();
        stars.findViewById(starId).performClick();
        // The first pick slides the rating's word in; the rate button works once it ends.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        stars.findViewById(R.id.btn_rate).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void fiveStarsLeadToTheStore() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Calls calls = new Calls();
        Dialog like = rateWith(activity, calls, R.id.rate_star_5);
        like.findViewById(R.id.btn_rate).performClick();
        assertEquals("store", calls.calls.get(calls.calls.size() - 1));
        // The store step closes its own dialog after opening the store.
        assertFalse(like.isShowing());
    }

    @Test
    public void fewerStarsLeadToFeedbackWithTheCheckedReasons() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Calls calls = new Calls();
        Dialog feedback = rateWith(activity, calls, R.id.rate_star_2);
        ((CheckBox) feedback.findViewById(R.id.feedback_option_2)).setChecked(true);
        ((CheckBox) feedback.findViewById(R.id.feedback_option_4)).setChecked(true);
        feedback.findViewById(R.id.btn_submit).performClick();
        // The checked options 2 and 4 arrive in one rate event just before the positive callback,
        // which makes them the second-to-last entry.
        assertEquals("DoNotLike:2,4", calls.calls.get(calls.calls.size() - 2));
        assertEquals("positive", calls.calls.get(calls.calls.size() - 1));
    }

    @Test
    public void thePromptShowsAtTheFirstCountsAndAtSevenThenNoMore() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RateCountStore store = new RateCountStore(activity);
        // Without force it only answers whether it would show.
        assertTrue(RatingPrompt.showIfNeeded(activity, false, null));
        assertEquals(0, store.getRateCount());
        assertTrue(RatingPrompt.showIfNeeded(activity, true, null));
        // The forced show moves the count from 0 to 5, and each declined call then adds one,
        // giving 6 and then 7. At 7 the prompt shows again and the count jumps to 10, after which
        // it declines.
        assertEquals(5, store.getRateCount());
        assertFalse(RatingPrompt.showIfNeeded(activity, true, null));
        assertFalse(RatingPrompt.showIfNeeded(activity, true, null));
        assertEquals(7, store.getRateCount());
        assertTrue(RatingPrompt.showIfNeeded(activity, true, null));
        assertEquals(10, store.getRateCount());
        assertFalse(RatingPrompt.showIfNeeded(activity, true, null));
    }
}
