package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.obrobex.funnyad.core.FunnyAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FunAdTest {
    @Test
    public void theFunAdShowsANativeAdOverTheScreenUntilClosed() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        final int[] closed = {0};

        // As the main screen's ad icon shows it, in its ad container.
        AdLoader loader = new AdLoader(activity, new BaseAdCallback() {
            @Override
            public void onAdClosed() {
                closed[0]++;
            }
        });
        loader.show(activity, container);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, container.getChildCount());
        FunnyAdView view = (FunnyAdView) container.getChildAt(0);
        assertNotNull(view.findViewById(rennodex.feeltheburn.burnfatworkout.R.id.ad_title_textview));
        Button close = (Button) view.getChildAt(1);
        close.performClick();
        assertEquals(1, closed[0]);
        assertEquals(0, container.getChildCount());
        assertEquals(View.GONE, container.getVisibility());
        loader.release(activity);
    }
}
