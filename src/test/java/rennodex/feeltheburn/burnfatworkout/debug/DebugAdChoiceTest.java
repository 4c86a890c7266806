/*
 * Walks from the main screen's mine tab into the hidden debug screen and through its dialog. It
 * checks the ad debug page's per-placement network choice, and the exercise list and preview the
 * dialog opens. AdHelper's placement strings and loaded flags and ReminderNotifier's intervals are
 * static and shared by every test in the process, so the @After method puts them back. The first
 * test also reruns App.onCreate to show that a saved choice is read back at start.
 */
package rennodex.feeltheburn.burnfatworkout.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cylalor.thirtydaylib.activity.ActionPreviewActivity;
import com.cylalor.thirtydaylib.activity.AllExerciseActivity;
import com.cylalor.thirtydaylib.utils.AdHelper;
import com.zj.lib.guidetips.Exercise;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import rennodex.feeltheburn.burnfatworkout.LWIndexActivity;
import rennodex.feeltheburn.burnfatworkout.R;
import rennodex.feeltheburn.burnfatworkout.activity.DebugAdActivity;
import rennodex.feeltheburn.burnfatworkout.base.App;
import rennodex.feeltheburn.burnfatworkout.utils.reminder.ReminderNotifier;
import unnamed.CoachTipUtil;

@RunWith(RobolectricTestRunner.class)
public class DebugAdChoiceTest {
    @After
    public void everyNetworkOnAgainForTheNextTests() {
        // App's debug start set every placement's choice from the saved ones.
        AdHelper.restAdsJson = AdHelper.bannerAdsJson = AdHelper.interstitialAdsJson = AdHelper.nativeAdsJson = "";
        for (boolean[] loaded : new boolean[][] {AdHelper.restLoaded, AdHelper.bannerLoaded, AdHelper.interstitialLoaded, AdHelper.nativeLoaded}) {
            // Loaded flags go back to true and the intervals to ten and thirty minutes, the values
            // ReminderTest's Later and snooze checks expect.
            Arrays.fill(loaded, true);
        }
        ReminderNotifier.laterIntervalMs = 10 * 60 * 1000;
        ReminderNotifier.snoozeIntervalMs = 30 * 60 * 1000;
    }

    /** Ten quick taps on the mine tab's version footer, as the app opens the debug screen: the first starts the count. */
    private static DebugActivity openFromTheMineTab() {
        // TAG_TAB 3 opens the activity on the mine tab.
        LWIndexActivity main = Robolectric.buildActivity(LWIndexActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LWIndexActivity.class).putExtra("TAG_TAB", 3)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = main.findViewById(R.id.setting_list);
        // The footer is the adapter's last item; the view built here without a convertView is the
        // one that gets clicked.
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        for (int i = 0; i < 9; i++) {
            footer.performClick();
        }
        // Drains every activity started during the first nine taps and checks none is
        // DebugActivity, so the next started intent can only come from the tenth tap.
        for (Intent started; (started = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertNotEquals(new ComponentName(main, DebugActivity.class), started.getComponent());
        }
        footer.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(new ComponentName(main, DebugActivity.class), started.getComponent());
        return Robolectric.buildActivity(DebugActivity.class, started).setup().get();
    }

    @Test
    public void aNetworkTakenOutOnTheAdDebugScreenIsLeftOutOfTheCardAdsAndAppReadsItAtItsNextStart() {
        App app = (App) RuntimeEnvironment.getApplication();
        CoachTipUtil.setEnabled(app, true);
        DebugActivity debug = openFromTheMineTab();
        // The debug button opens a dialog whose ad debug entry starts the page built from the next
        // started intent.
        debug.findViewById(R.id.button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.container_ad_debug).performClick();
        DebugAdActivity ads = Robolectric.buildActivity(DebugAdActivity.class, shadowOf(debug).getNextStartedActivity()).setup().get();
        // The first row is the rest placement, as the string checked below shows. Idling lets its
        // dialog appear, and that dialog's first entry is the network taken out, leaving five in
        // the list.
        shadowOf((ListView) ads.findViewById(R.id.setting_list)).performItemClick(0);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        assertEquals("[a-n-m,a-n-r,f-n-h,vk,s]", AdHelper.restAdsJson);

        // A new process starts with every network on; App reads the saved choice back in debug mode.
        AdHelper.restAdsJson = "";
        Arrays.fill(AdHelper.restLoaded, true);
        app.onCreate();
        assertEquals("[a-n-m,a-n-r,f-n-h,vk,s]", AdHelper.restAdsJson);
        // A placement with no saved choice keeps every network.
        assertEquals("[a-i-h,a-i-m,a-i-r,f-i-h,vk,amazon]", AdHelper.interstitialAdsJson);
    }

    @Test
    public void theDebugDialogListsEveryExerciseWithItsPreviewAndTestModeBringsTheRemindersCloser() throws Exception {
        DebugActivity debug = openFromTheMineTab();
        debug.findViewById(R.id.button).performClick();
        // layout_flag_z brings both reminder intervals down to 120,000 ms, two minutes.
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_flag_z).performClick();
        assertEquals(120000, ReminderNotifier.laterIntervalMs);
        assertEquals(120000, ReminderNotifier.snoozeIntervalMs);

        ShadowDialog.getLatestDialog().findViewById(R.id.container_all_exercises).performClick();
        AllExerciseActivity all = Robolectric.buildActivity(AllExerciseActivity.class, shadowOf(debug).getNextStartedActivity()).setup().get();
        ListView list = all.findViewById(R.id.listview);
        // The exercise list fills asynchronously. The test polls up to 500 × 10 ms = 5 s, idling
        // the looper each time so posted results reach the adapter.
        for (int i = 0; i < 500 && list.getAdapter().getCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(AllExerciseActivity.exerciseList.size(), list.getAdapter().getCount());
        // Clicking position 1 starts the preview for that entry of the static exerciseList, titled
        // with its id and name.
        shadowOf(list).performItemClick(1);
        ActionPreviewActivity preview = Robolectric.buildActivity(ActionPreviewActivity.class, shadowOf(all).getNextStartedActivity()).setup().get();
        Exercise second = AllExerciseActivity.exerciseList.get(1);
        assertEquals(second.id + "_" + second.name, ((TextView) preview.findViewById(R.id.tv_introduce_title)).getText().toString());

        // Recreated after the process was killed, the shared list is empty: the preview closes.
        ArrayList<Exercise> listed = AllExerciseActivity.exerciseList;
        // An empty static list with a saved pos of 1 matches a recreation after process death, and
        // the preview finishes instead of showing an entry. The saved list is put back for later
        // tests.
        AllExerciseActivity.exerciseList = new ArrayList<>();
        Bundle saved = new Bundle();
        saved.putInt("pos", 1);
        assertTrue(Robolectric.buildActivity(ActionPreviewActivity.class).setup(saved).get().isFinishing());
        AllExerciseActivity.exerciseList = listed;
    }
}
