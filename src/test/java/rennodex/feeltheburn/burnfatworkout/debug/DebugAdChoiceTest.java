package rennodex.feeltheburn.burnfatworkout.debug;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.cylalor.thirtydaylib.utils.AdHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import rennodex.feeltheburn.burnfatworkout.R;
import rennodex.feeltheburn.burnfatworkout.activity.DebugAdActivity;
import rennodex.feeltheburn.burnfatworkout.base.App;
import unnamed.CoachTipUtil;

@RunWith(RobolectricTestRunner.class)
public class DebugAdChoiceTest {
    @Test
    public void aNetworkTakenOutOnTheAdDebugScreenIsLeftOutByAppOnItsNextStart() {
        App app = (App) RuntimeEnvironment.getApplication();
        CoachTipUtil.setEnabled(app, true);
        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class).setup().get();
        debug.findViewById(R.id.button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.container_ad_debug).performClick();
        DebugAdActivity ads = Robolectric.buildActivity(DebugAdActivity.class, shadowOf(debug).getNextStartedActivity()).setup().get();
        shadowOf((ListView) ads.findViewById(R.id.setting_list)).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        assertEquals("[a-n-m,a-n-r,f-n-h,vk,s]", AdHelper.restAdsJson);

        AdHelper.restAdsJson = "";
        AdHelper.restLoaded[0] = true;
        app.onCreate();
        assertEquals("[a-n-m,a-n-r,f-n-h,vk,s]", AdHelper.restAdsJson);
    }
}
