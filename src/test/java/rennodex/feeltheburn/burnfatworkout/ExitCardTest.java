package rennodex.feeltheburn.burnfatworkout;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.cylalor.ads.exitcard.ExitCardManager;
import com.cylalor.ads.exitcard.QuitDialog;
import com.cylalor.thirtydaylib.utils.AdHelper;
import com.cylalor.thirtydaylib.utils.UserPrefs;
import com.obrobex.funnyad.core.FunnyAdView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import unnamed.DeviceUtils;

/** The exit card that the server config turns on: loaded by the main screen for a user without pro only, shown on back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp-xhdpi") // a screen wide enough (480 px) for the card
public class ExitCardTest {
    @Test
    public void theMainScreenLoadsTheExitCardOnlyWithoutProAndBackShowsIt() throws Exception {
        // The card manager is one per process: a card another test class loaded is not this start's.
        Field instance = ExitCardManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Context app = RuntimeEnvironment.getApplication();
        DeviceUtils.getPreferences(app).edit().putString("extends_data", "{\"enable_exit_card_ad\":\"yes\"}").commit();

        UserPrefs.setPrefBoolean(app, "has_buy_pro", true);
        Robolectric.buildActivity(LWIndexActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ExitCardManager.getInstance().isLoaded(app));

        UserPrefs.setPrefBoolean(app, "has_buy_pro", false);
        // A load that fails (here no network to ask) leaves the next main screen free to load again.
        AdHelper.restAdsJson = "[]";
        Robolectric.buildActivity(LWIndexActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ExitCardManager.getInstance().isLoaded(app));
        AdHelper.restAdsJson = "";
        LWIndexActivity main = Robolectric.buildActivity(LWIndexActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ExitCardManager.getInstance().isLoaded(app));
        // The toolbar's ad icon lays the fun ad over the screen; back closes it before the card.
        main.showFunAd();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup ad = main.findViewById(R.id.fb_ad_container);
        assertTrue(ad.getChildAt(0) instanceof FunnyAdView);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(ad.getChildAt(0) instanceof FunnyAdView);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof QuitDialog && shown.isShowing());
    }
}
