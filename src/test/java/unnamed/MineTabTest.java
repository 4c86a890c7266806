/*
 * Opens the main screen on the mine tab and finds its SettingFragment. Each test clicks a settings
 * row, then checks the prefs that other screens read or the intent that was started. click() finds
 * a row by its title resource in the list adapter, clicks it and idles. row() finds the same item
 * without clicking, so its badge or checked state can be read afterwards. started() empties the
 * queue of started activities, so each check sees only what has started since the last one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.cylalor.thirtydaylib.utils.UserPrefs;
import com.zj.lib.tts.EventTracker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.security.Permission;
import java.util.concurrent.TimeUnit;

import rennodex.feeltheburn.burnfatworkout.LWIndexActivity;
import rennodex.feeltheburn.burnfatworkout.R;
import rennodex.feeltheburn.burnfatworkout.activity.FitActivity;
import rennodex.feeltheburn.burnfatworkout.activity.SettingReminder;
import rennodex.feeltheburn.burnfatworkout.activity.StartActivity;
import rennodex.feeltheburn.burnfatworkout.activity.UnitActivity;

/** The mine tab, opened as the main screen opens it (TAG_TAB 3): its rows change what the app reads. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private LWIndexActivity activity;
    private SettingFragment tab;

    @Before
    public void openTheTab() {
        activity = Robolectric.buildActivity(LWIndexActivity.class,
                new Intent(context, LWIndexActivity.class).putExtra("TAG_TAB", 3)).setup().get();
        ShadowLooper.idleMainLooper();
        // All fragments are scanned and the last SettingFragment found is kept. The assertion
        // below stops every test early if none is there.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SettingFragment) {
                tab = (SettingFragment) fragment;
            }
        }
        assertNotNull(tab);
    }

    /**
     * Rows are matched by getId against a title resource. performItemClick is given a null view
     * and uses the position as the id. A missing row fails with AssertionError, not a null.
     */
    private SettingItem click(int titleRes) {
        ListView list = tab.getView().findViewById(R.id.setting_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object row = list.getAdapter().getItem(i);
            if (row instanceof SettingItem && ((SettingItem) row).getId() == titleRes) {
                list.performItemClick(null, i, i);
                ShadowLooper.idleMainLooper();
                return (SettingItem) row;
            }
        }
        throw new AssertionError("no row " + titleRes);
    }

    /**
     * Returns null when no row matches, so a caller that reads it right away fails with a
     * NullPointerException.
     */
    private SettingItem row(int titleRes) {
        ListView list = tab.getView().findViewById(R.id.setting_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object row = list.getAdapter().getItem(i);
            if (row instanceof SettingItem && ((SettingItem) row).getId() == titleRes) {
                return (SettingItem) row;
            }
        }
        return null;
    }

    /** The last activity started for that class or action (the TTS check may start others meanwhile). */
    private Intent started(String classOrAction) {
        Intent found = null;
        // Empties the whole queue and keeps the last match. An intent matches on its action, or on
        // its component's class name when it has one, since && binds tighter than ||.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (classOrAction.equals(next.getAction())
                    || next.getComponent() != null && next.getComponent().getClassName().equals(classOrAction)) {
                found = next;
            }
        }
        assertNotNull(classOrAction, found);
        return found;
    }

    @Test
    public void theDurationPickedInItsDialogIsTheRestThePlayerReads() {
        click(R.string.exercise_duration);
        SeekDialogFragment seek = (SeekDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DialogFragment");
        AlertDialog dialog = (AlertDialog) seek.getDialog();
        ((SeekBar) dialog.findViewById(R.id.seek_bar)).setProgress(45 - 5);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(45, UserPrefs.getRestTime(context));
        assertEquals("45 secs", row(R.string.exercise_duration).getBadgeText());
    }

    @Test
    public void theSoundSwitchesMuteWhatThePlayerChecks() {
        click(R.string.td_sound_option);
        AlertDialog sound = (AlertDialog) ShadowDialog.getLatestDialog();
        SwitchCompat all = sound.findViewById(R.id.switch_sound);
        SwitchCompat voice = sound.findViewById(R.id.switch_voice);
        // Turning all sound off also mutes the speaker, unchecks the voice switch and turns coach
        // tips off.
        all.performClick();
        assertTrue(EventTracker.isAllSoundMuted(context));
        assertTrue(EventTracker.getInstance().isSpeakerMuted(context));
        assertFalse(voice.isChecked());
        assertFalse(UserPrefs.isCoachTipEnabled(context));
        // Sound on again brings back the voice and coach tips as they were.
        all.performClick();
        assertFalse(EventTracker.isAllSoundMuted(context));
        assertFalse(EventTracker.getInstance().isSpeakerMuted(context));
        assertTrue(UserPrefs.isCoachTipEnabled(context));
        // Turning the voice on lifts a mute.
        all.performClick();
        voice.performClick();
        assertFalse(EventTracker.isAllSoundMuted(context));
        assertFalse(EventTracker.getInstance().isSpeakerMuted(context));
        sound.dismiss();

        // The tab's own switches write the same settings; each row shows its name beside its switch.
        ListView list = tab.getView().findViewById(R.id.setting_list);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The adapter item is compared by identity with the object row() returns.
            if (list.getAdapter().getItem(i) == row(R.string.td_mute)) {
                View mute = list.getAdapter().getView(i, null, list);
                mute.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), 0);
                mute.layout(0, 0, mute.getMeasuredWidth(), mute.getMeasuredHeight());
                assertTrue(mute.findViewById(R.id.tv_settings_name).getWidth() > 0);
                assertTrue(mute.findViewById(R.id.sb_turnon).getWidth() > 0);
            }
        }
        // The tab's mute row sets the same all-sound flag as the dialog and shows itself as
        // checked.
        click(R.string.td_mute);
        assertTrue(EventTracker.isAllSoundMuted(context));
        assertTrue(row(R.string.td_mute).isChecked());
        // The voice countdown row mutes the speaker and shows itself as unchecked.
        click(R.string.tts_voice_countdown);
        assertTrue(EventTracker.getInstance().isSpeakerMuted(context));
        assertFalse(row(R.string.tts_voice_countdown).isChecked());
    }

    @Test
    public void feedbackShareAndRateRowsSendTheUserOut() {
        click(R.string.feedback);
        started(Intent.ACTION_SENDTO);
        click(R.string.share_with_friends);
        // Share wraps the real intent in a chooser, and that intent carries the app name as its
        // text.
        Intent share = started(Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(context.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_TEXT));
        click(R.string.rate_us);
        // Rate opens the Play Store app on a link that ends with the app's id.
        Intent store = started(Intent.ACTION_VIEW);
        assertEquals("com.android.vending", store.getPackage());
        assertTrue(store.getDataString().endsWith("id=rennodex.feeltheburn.burnfatworkout"));
    }

    @Test
    public void resetClearsPrefsAndHistoryAndStartsOverAsANewUser() {
        // A rest time of 60 and one workout record are stored first, so the reset has something to
        // clear. After the reset, the rest time reads 30.
        UserPrefs.setIntPref(context, "rest_time", 60);
        WorkoutDatabase.saveWorkout(context, new WorkoutRecord());
        click(R.string.reset_app);
        // checkPermission does nothing, so this manager can be installed and later replaced. Only
        // checkExit refuses, and the finally puts the previous manager back even if the click
        // throws.
        SecurityManager previous = System.getSecurityManager();
        // The reset ends the process; here the exit is refused so the test goes on.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling for a second lets any delayed reset steps run before the checks.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        } finally {
            System.setSecurityManager(previous);
        }
        assertEquals(30, UserPrefs.getRestTime(context));
        assertTrue(WorkoutDatabase.getAllWorkouts(context, true).isEmpty());
        // The default of false makes a missing isNewUser extra fail.
        assertTrue(started(StartActivity.class.getName()).getBooleanExtra("isNewUser", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageRowsOpenTheirPagesAndLanguageOrRestartStartOver() {
        click(R.string.units);
        started(UnitActivity.class.getName());
        click(R.string.health_data);
        started(FitActivity.class.getName());
        click(R.string.reminder);
        started(SettingReminder.class.getName());

        // Progress for one day is stored, so the restart has something to clear before it starts
        // the main screen again.
        UserPrefs.setPrefString(context, "exercise_progress", "[{\"level\":0,\"day\":2,\"progress\":50}]");
        click(R.string.restart_progress);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("", UserPrefs.getPrefString(context, "exercise_progress", ""));
        started(LWIndexActivity.class.getName());

        click(R.string.language);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 3, 3);
        assertEquals(3, PrefsHelper.getInt(context, "langage_index", -1)); // as the splash reads it
        assertEquals("de", context.getResources().getConfiguration().locale.getLanguage());
        assertEquals(3, started(LWIndexActivity.class.getName()).getIntExtra("TAG_TAB", 9));
    }
}
