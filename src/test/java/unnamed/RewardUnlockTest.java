package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RewardUnlockTest {
    @Test
    public void watchingTheRewardedVideoUnlocks() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        final List<String> heard = new ArrayList<>();
        UnlockDialogHelper helper = new UnlockDialogHelper();

        // As the HIIT intro's unlock button asks for the video.
        assertTrue(helper.show(activity, new View(activity), new UnlockDialogHelper.Callback() {
            @Override
            public void onUnlockRequested() {
                heard.add("requested");
            }

            @Override
            public void onDialogDismissed() {
                heard.add("dismissed");
            }

            @Override
            public void onUnlockSuccess() {
                heard.add("unlocked");
            }
        }));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), video.getComponent().getClassName());
        ActivityController<AdActivity> ad = Robolectric.buildActivity(AdActivity.class, video).setup();
        ad.get().finish();
        ad.destroy();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(helper.unlocked);
        assertEquals("[dismissed, unlocked, requested]", heard.toString());
        helper.release(activity);
    }
}
