/*
 * Checks how ad configuration strings become ordered lists of ad requests, and that an exit card
 * loads through such a list. A JSON array of network codes is turned into requests with an adapter
 * class name and a level each. Each network asked to load writes a line under the log tag
 * "ad_log", and the tests read these lines to see the order in which the networks were tried. The
 * stored "ad_config" preference orders a position unless an explicit string is passed. The static
 * debug flag and the static restAdsJson string are both set during tests and reset in tearDown, so
 * they do not carry into other test classes.
 */
package com.obrobex.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.cylalor.ads.exitcard.ExitCardManager;
import com.cylalor.ads.exitcard.QuitDialog;
import com.cylalor.thirtydaylib.utils.AdHelper;
import com.obrobex.admob.AdmobSdk;
import com.obrobex.baseadlib.DebugConfig;
import com.obrobex.fan.FanAds;
import com.obrobex.vk.VkAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import unnamed.AdLoadListenerWrapper;
import unnamed.AdRequest2;
import unnamed.DeviceUtils;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class AdWaterfallTest {
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        DebugConfig.debug = true;
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        DebugConfig.debug = false;
        // restAdsJson is static and written by the first test, so it is reset here and does not
        // leak into other tests.
        AdHelper.restAdsJson = "";
    }

    private List<String> loadsLogged() {
        List<String> loads = new ArrayList<>();
        // ShadowLog keeps every Log call; keeping only ":load" messages leaves one entry per
        // network asked to load, in the order asked.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ad_log")) {
            if (item.msg.endsWith(":load")) {
                loads.add(item.msg);
            }
        }
        return loads;
    }

    @Test
    public void theExitCardTriesTheConfiguredNetworksInOrderAndFallsThroughToTheOneThatLoads() {
        // FAN first (no Facebook app here, so it fails), then VK (its slot id is no number), then AdMob "m".
        AdHelper.restAdsJson = "[\"f-n-h\",\"unknown\",\"vk\",\"a-n-m\"]";
        AdLoadListenerWrapper list = new AdLoadListenerWrapper();
        AdHelper.addLevelAds(activity, list);
        // Four entries give three requests: "unknown" yields none.
        assertEquals(3, list.size());
        assertEquals(FanAds.NATIVE_ADAPTER_NAME, list.get(0).getAdapterClassName());
        assertEquals(VkAdapter.NATIVE_ADAPTER_NAME, list.get(1).getAdapterClassName());
        assertEquals(AdmobSdk.nativeCardClassName, list.get(2).getAdapterClassName());
        // The level is the last dash-separated part of the entry, so "a-n-m" gives "m".
        assertEquals("m", list.get(2).getAdLevel());

        // As the main screen preloads its exit card, and shows it on back.
        ExitCardManager.getInstance().setLoadListener(list);
        ExitCardManager.getInstance().loadAd(activity);
        // Runs the queued load steps, including each failure that passes control to the next
        // network.
        shadowOf(Looper.getMainLooper()).idle();

        // All three are attempted in configured order, and only the last one, AdMob, loads.
        assertEquals("[FanNative:load, VKNativeCard:load, AdmobNativeCard:load]", loadsLogged().toString());
        assertTrue(ExitCardManager.getInstance().isLoaded(activity));
        QuitDialog dialog = new QuitDialog(activity, () -> { });
        dialog.show();
        ViewGroup card = dialog.findViewById(rennodex.feeltheburn.burnfatworkout.R.id.ly_card_ad);
        // The loaded card view is placed as the container's only child.
        assertEquals(1, card.getChildCount());
        assertNotNull(card.findViewById(rennodex.feeltheburn.burnfatworkout.R.id.ad_title_textview));
    }

    @Test
    public void theStoredConfigOrdersAPositionAndAnExplicitConfigOverridesIt() {
        // apply() updates the in-memory preferences at once, so the read below sees the stored
        // order.
        DeviceUtils.getPreferences(activity).edit().putString("ad_config", "{\"I_Splash\":[\"vk\",\"a-i-r\"]}").apply();
        // A null explicit config falls back to the stored order for the "I_Splash" position;
        // "a-i-r" there gives level "r".
        ArrayList<AdRequest2> stored = AdConfigs.getSplashAds(activity, null);
        assertEquals(2, stored.size());
        assertEquals(VkAdapter.INTERSTITIAL_ADAPTER_NAME, stored.get(0).getAdapterClassName());
        assertEquals("r", stored.get(1).getAdLevel());

        // No stored order: the built-in six, AdMob "h" first.
        assertEquals(6, AdConfigs.getInterstitialAds(activity, "").size());
        // "[]" leaves nothing to load; broken JSON keeps the built-in order.
        assertEquals(0, AdConfigs.getSplashAds(activity, "[]").size());
        assertEquals("h", AdConfigs.getSplashAds(activity, "[a-i-r").get(0).getAdLevel());
    }
}
