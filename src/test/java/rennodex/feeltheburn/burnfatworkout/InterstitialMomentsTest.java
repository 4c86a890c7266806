/*
 * Checks, through activity-start queues, whether the main screen starts the ads library's
 * AdActivity at two moments: right after the splash, and when a quit workout sends the user back.
 * Each helper drives the real screens and hands the resulting main-screen intent to
 * mainScreenShowsAd, which drains the application's start queue and reports whether any start was
 * AdActivity. Both tests flip has_buy_pro between calls within one method, and the last also
 * writes extends_data that hides the exit ad.
 */
package rennodex.feeltheburn.burnfatworkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.ThirtyDayManager;
import com.cylalor.thirtydaylib.activity.LWDoActionActivity;
import com.cylalor.thirtydaylib.utils.UserPrefs;
import com.cylalor.thirtydaylib.utils.WorkoutVideoPaths;
import com.google.android.gms.ads.AdActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rennodex.feeltheburn.burnfatworkout.activity.StartActivity;
import unnamed.DeviceUtils;
import unnamed.InterstitialAdManager;
import unnamed.ThirtyDayConfigHelper;

/**
 * The interstitial at its moments, after the splash and back on the main screen from a quit workout: the
 * placeholder full-screen ad without pro, none with it.
 */
@RunWith(RobolectricTestRunner.class)
public class InterstitialMomentsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The interstitial managers are one per process: an ad another test class loaded is not this start's.
        for (Class<?> manager : new Class<?>[] {InterstitialAdManager.class, ThirtyDayConfigHelper.class}) {
            java.lang.reflect.Field instance = manager.getDeclaredField("instance");
            instance.setAccessible(true);
            // The fields are static, so set takes a null target; clearing them leaves no manager
            // from a previous test class in place.
            instance.set(null, null);
        }
        UserPrefs.setPrefBoolean(app, "has_show_guide", true);
    }

    private static void idle(long seconds) {
        // Advances the main looper's clock by the given seconds and runs every task due by then; 0
        // runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Opens the main screen with the intent and tells whether it showed the placeholder full-screen ad. */
    private boolean mainScreenShowsAd(Intent intent) {
        Robolectric.buildActivity(LWIndexActivity.class, intent).setup();
        idle(1);
        boolean shown = false;
        // The application's queue is read, so starts from any context count, and draining it fully
        // leaves it empty for the next call in the same test; intents without a component are
        // skipped rather than dereferenced.
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            shown |= next.getComponent() != null && AdActivity.class.getName().equals(next.getComponent().getClassName());
        }
        return shown;
    }

    private boolean splashThenMainScreenShowsAd() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Five seconds of looper time let the splash run on to its end and start the main screen.
        idle(5);
        assertTrue(start.isFinishing());
        return mainScreenShowsAd(shadowOf(app).getNextStartedActivity());
    }

    private boolean quitWorkoutThenMainScreenShowsAd() {
        Intent day = new Intent(app, LWDoActionActivity.class).putExtra(LWDoActionActivity.KEY_DATA,
                ThirtyDayManager.getInstance(app).loadLevelData(WorkoutVideoPaths.getFree(app)).get(0));
        LWDoActionActivity player = Robolectric.buildActivity(LWDoActionActivity.class, day).setup().get();
        idle(3);
        // Back does not quit at once: it brings up the exit dialog, and idle(0) lets the fragment
        // manager attach it before it is looked up by tag.
        player.onBackPressed();
        idle(0);
        DialogFragment exit = (DialogFragment) player.getSupportFragmentManager().findFragmentByTag("ExitDialogFragment");
        exit.getDialog().findViewById(R.id.btn_quit).performClick();
        assertTrue(player.isFinishing());
        Intent back = shadowOf(app).getNextStartedActivity();
        assertEquals(LWIndexActivity.class.getName(), back.getComponent().getClassName());
        return mainScreenShowsAd(back);
    }

    @Test
    public void afterTheSplashTheInterstitialShowsWithoutProOnly() {
        UserPrefs.setPrefBoolean(app, "has_buy_pro", true);
        assertFalse(splashThenMainScreenShowsAd());
        UserPrefs.setPrefBoolean(app, "has_buy_pro", false);
        assertTrue(splashThenMainScreenShowsAd());
    }

    @Test
    public void backFromAQuitWorkoutTheInterstitialShowsWithoutProOnlyUnlessTheServerHidesIt() {
        UserPrefs.setPrefBoolean(app, "has_buy_pro", true);
        assertFalse(quitWorkoutThenMainScreenShowsAd());
        UserPrefs.setPrefBoolean(app, "has_buy_pro", false);
        assertTrue(quitWorkoutThenMainScreenShowsAd());
        // commit writes synchronously, so the next main screen built already reads the hide value.
        DeviceUtils.getPreferences(app).edit().putString("extends_data", "{\"show_exit_exercise_ad\":\"hide\"}").commit();
        assertFalse(quitWorkoutThenMainScreenShowsAd());
    }
}
