/*
 * Opens the first HIIT routine from a RoutineFragment hosted in a bare activity, then drives the
 * intro screen's unlock flow. The first test swaps in an unlock helper that captures its callback
 * and plays outcomes on it in different orders; the second uses the real unlock button with no
 * exercise data on disk, so a rewarded ad screen is closed and the data is unpacked from an
 * archive before the routine opens. Unlocks live in the AppState singleton's unlockedActions,
 * which @Before clears so no unlock carries between tests.
 */
package rennodex.feeltheburn.burnfatworkout.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalor.thirtydaylib.activity.LWDoActionActivity;
import com.cylalor.thirtydaylib.activity.ProSetupCommonActivity;
import com.google.android.gms.ads.AdActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import rennodex.feeltheburn.burnfatworkout.R;
import unnamed.AppState;
import unnamed.RoutineFragment;
import unnamed.UnlockDialogHelper;
import unnamed.WorkoutInfo;

/** A locked routine opened from the routine tab: the rewarded video unlocks it, then it starts. */
@RunWith(RobolectricTestRunner.class)
public class HiitUnlockTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private UnlockDialogHelper.Callback video;

    @Before
    public void locked() {
        AppState.getInstance().unlockedActions.clear();
    }

    @After
    public void noStorage() {
        // The storage property is process-wide, so it is removed after each test to keep the temp
        // dir from reaching later tests.
        System.clearProperty("firebase.storage.dir");
    }

    private static void idle(int millis) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        // Both clocks advance: looper time runs posted tasks, and the real sleep gives any
        // background work time to finish.
        Thread.sleep(millis);
    }

    /** Opens the first HIIT routine from the tab. */
    private HiitActionIntroActivity openFromTheTab() throws InterruptedException {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RoutineFragment tab = new RoutineFragment();
        // commitNow attaches the fragment and creates its view at once, so getView is not null on
        // the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        RecyclerView rows = tab.getView().findViewById(R.id.rv_routine);
        // getChildAt needs laid-out rows, hence the explicit measure and layout in a 480 × 2000
        // box.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 2000);
        rows.getChildAt(1).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        HiitActionIntroActivity intro = Robolectric.buildActivity(HiitActionIntroActivity.class, intent).setup().get();
        RecyclerView list = intro.findViewById(R.id.recyclerView);
        // The intro's adapter is set after setup returns, so the loop waits up to 300 × 10 ms for
        // it.
        for (int i = 0; i < 300 && list.getAdapter() == null; i++) {
            idle(10);
        }
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return intro;
    }

    /** Taps unlock and takes the video the unlock button asks for. */
    private void askForTheVideo(HiitActionIntroActivity intro) {
        // The replacement helper shows no dialog; it keeps the callback in the field video so the
        // test can later play each outcome on it.
        intro.unlockDialogHelper = new UnlockDialogHelper() {
            @Override
            public boolean show(Activity activity, View anchor, Callback callback) {
                video = callback;
                return true;
            }
        };
        intro.findViewById(R.id.unlock_btn).performClick();
        assertNotNull(video);
    }

    private static boolean showsExercises(HiitActionIntroActivity intro) {
        RecyclerView list = intro.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        // Row 0 is the description, the exercises follow.
        View row = list.getChildAt(1);
        // Unlocked means row 1's bg is visible and the bottom unlock bar is gone; both must hold.
        return row.findViewById(R.id.bg).getVisibility() == View.VISIBLE
                && intro.findViewById(R.id.bottom_layout).getVisibility() == View.GONE;
    }

    @Test
    public void theRewardedVideoUnlocksTheRoutineAndStartRunsIt() throws Exception {
        File data = new File(context.getFilesDir(), "data");
        // Folders 1 to 172 under files/data make the exercise data count as present, so this
        // unlock needs no download; the second test starts without them.
        for (int id = 1; id <= 172; id++) {
            new File(data, String.valueOf(id)).mkdirs();
        }
        HiitActionIntroActivity intro = openFromTheTab();
        askForTheVideo(intro);
        TextView locked = ((RecyclerView) intro.findViewById(R.id.recyclerView)).getChildAt(1).findViewById(R.id.txt_instruction_reps);
        // While locked, the first exercise row shows only a numbered rp_exercise label.
        assertEquals(context.getString(R.string.rp_exercise) + " 1", locked.getText().toString());

        // The video closes before its reward, or fails: the routine stays locked.
        video.onUnlockRequested();
        video.onDialogDismissed();
        assertFalse(showsExercises(intro));
        // No entry for -11 is written when the reward never came.
        assertFalse(AppState.getInstance().unlockedActions.containsKey(-11));
        // The free trial instead: the purchase page (the pro setup's page 4).
        intro.findViewById(R.id.start_trial).performClick();
        Intent trial = shadowOf(intro).getNextStartedActivity();
        assertEquals(ProSetupCommonActivity.class.getName(), trial.getComponent().getClassName());
        assertEquals(4, trial.getIntExtra("page", -1));

        // Reward first, then the request: in this order the routine unlocks and -11 is stored as
        // true.
        video.onUnlockSuccess();
        video.onUnlockRequested();
        assertTrue(showsExercises(intro));
        assertTrue(AppState.getInstance().unlockedActions.get(-11));

        intro.findViewById(R.id.rl_ready).performClick();
        Intent player = shadowOf(intro).getNextStartedActivity();
        assertEquals(LWDoActionActivity.class.getName(), player.getComponent().getClassName());
        WorkoutInfo workout = (WorkoutInfo) player.getSerializableExtra(LWDoActionActivity.KEY_DATA);
        // The player gets the routine as a WorkoutInfo with type 2 and level -11, holding as many
        // exercises as the first item of WorkoutGroup -11.
        assertEquals(2, workout.type);
        assertEquals(-11, workout.level);
        assertEquals(new unnamed.WorkoutGroup(-11, false).loadItems(context).get(0).exercises.size(), workout.exercises.size());
    }

    @Test
    public void withoutDataTheUnlockDownloadsItInPlaceFirst() throws Exception {
        File storage = Files.createTempDirectory("storage").toFile();
        File archive = new File(storage, "public_data/data.zip");
        archive.getParentFile().mkdirs();
        // Entries are named id/a for the same ids 1 to 172, each holding 1024 zero bytes, so
        // unpacking yields one folder per id.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(archive))) {
            for (int id = 1; id <= 172; id++) {
                zip.putNextEntry(new ZipEntry(id + "/a"));
                zip.write(new byte[1024]);
                zip.closeEntry();
            }
        }
        // Points firebase.storage.dir at the temp dir whose public_data/data.zip holds the
        // archive; the @After method clears it.
        System.setProperty("firebase.storage.dir", storage.getPath());
        HiitActionIntroActivity intro = openFromTheTab();

        // The rewarded video itself (the ad stand-in's screen), watched and closed.
        intro.findViewById(R.id.unlock_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent ad = shadowOf(intro).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), ad.getComponent().getClassName());
        ActivityController<AdActivity> watched = Robolectric.buildActivity(AdActivity.class, ad).setup();
        watched.get().finish();
        // Finishing and destroying the ad screen closes it and lets the unlock go on.
        watched.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        boolean progressShown = false;
        // While the download runs, the progress view must show at least once; the loop stops as
        // soon as the exercises show, within 500 × 10 ms.
        for (int i = 0; i < 500 && !showsExercises(intro); i++) {
            progressShown |= intro.findViewById(R.id.view_unlock_progress).getVisibility() == View.VISIBLE;
            idle(10);
        }
        assertTrue(progressShown);
        assertTrue(showsExercises(intro));
        assertEquals(View.GONE, intro.findViewById(R.id.view_unlock_progress).getVisibility());
    }
}
