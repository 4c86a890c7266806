/*
 * Runs day 1 of the free level from its intro page into the player twice, once with the pro
 * purchase flag set and once without, and records whether an ad fills the pause panel, the
 * exercise info page and the rest page. adsSeenInDayOne resets the process-wide managers and
 * writes the flag, level and day to preferences. It then taps skip, pause, back, info, close and
 * next, idling the main looper after each tap so posted work runs before a container is checked.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.ThirtyDayManager;
import com.cylalor.thirtydaylib.activity.ExerciseInfoActivity;
import com.cylalor.thirtydaylib.activity.LWDoActionActivity;
import com.cylalor.thirtydaylib.utils.ThirtyDayUtils;
import com.cylalor.thirtydaylib.utils.UserPrefs;
import com.cylalor.thirtydaylib.utils.WorkoutVideoPaths;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import rennodex.feeltheburn.burnfatworkout.activity.ExerciseResultActivity;
import rennodex.feeltheburn.burnfatworkout.activity.LWActionIntroActivity;

/** The workout player's ads, in a day started from its intro page as the home tab opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp-xhdpi") // a phone tall enough for the rest page's split ad
public class PlayerAdsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private LWDoActionActivity player;

    private View view(int id) {
        return player.getSupportFragmentManager().findFragmentById(R.id.ly_do_action_content).getView().findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A container counts as showing an ad only when it is on screen and holds at least one child,
     * so a visible but empty container counts as none.
     */
    private static boolean showsAd(View container) {
        return container.isShown() && ((ViewGroup) container).getChildCount() > 0;
    }

    /** Day 1 to its first rest: whether the pause panel, the exercise info page and the rest page each showed an ad. */
    private boolean[] adsSeenInDayOne(boolean pro) throws Exception {
        // The managers live as long as the process: here each run is a new start of the app.
        for (Class<?> c : new Class<?>[] {ThirtyDayManager.class, AdBannerManager.class}) {
            // Setting each private static instance field to null makes the next getInstance call
            // build a new object, so the second run does not reuse the first run's managers.
            Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        ThirtyDayManager.getInstance(app).actionClass = ExerciseResultActivity.class;
        UserPrefs.setPrefBoolean(app, "has_buy_pro", pro);
        ThirtyDayUtils.setLevelPos(app, 0);
        UserPrefs.setIntPref(app, "tag_day_pos", 0);
        WorkoutInfo day = ThirtyDayManager.getInstance(app).loadLevelData(WorkoutVideoPaths.getFree(app)).get(0);
        Intent intro = new Intent(app, LWActionIntroActivity.class).putExtra(LWActionIntroActivity.KEY_DATA, day);
        LWActionIntroActivity page = Robolectric.buildActivity(LWActionIntroActivity.class, intro).setup().get();
        page.findViewById(R.id.btn_day_start).performClick();
        // The player is built from the intent that the intro's start button fired, so it carries
        // whatever the intro put in it.
        player = Robolectric.buildActivity(LWDoActionActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();

        click(R.id.iv_skip);
        click(R.id.iv_pause);
        boolean paused = showsAd(view(R.id.native_ad_layout_pause));
        click(R.id.td_btn_back_pause);

        click(R.id.iv_info);
        // The info page is started for a result, so its intent comes from that record and not from
        // the plain started list.
        Intent info = shadowOf(player).getNextStartedActivityForResult().intent;
        ExerciseInfoActivity infoPage = Robolectric.buildActivity(ExerciseInfoActivity.class, info).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        boolean described = showsAd(infoPage.findViewById(R.id.native_ad_layout));
        infoPage.findViewById(R.id.iv_close).performClick();

        // Next ends the exercise and opens the rest page, whose native ad container gives the
        // third value.
        click(R.id.iv_next);
        return new boolean[] {paused, described, showsAd(view(R.id.ly_native_ad))};
    }

    @Test
    public void theBannerWhilePausedAndOnTheExerciseInfoAndTheNativeCardWhileRestingButNoneForPro() throws Exception {
        assertArrayEquals(new boolean[] {false, false, false}, adsSeenInDayOne(true));
        assertArrayEquals(new boolean[] {true, true, true}, adsSeenInDayOne(false));
    }
}
