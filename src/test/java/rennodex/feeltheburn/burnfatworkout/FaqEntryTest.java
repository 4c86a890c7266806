/*
 * Builds the main screen, clicks the toolbar bulb, then builds the FAQ screen from the intent that
 * click started and checks its tab row: three tabs, with the first drawn in the accent colour.
 */
package rennodex.feeltheburn.burnfatworkout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalor.faqlib.activity.FAQActivity;
import com.cylalor.thirtydaylib.utils.UserPrefs;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The main screen's FAQ bulb opens the FAQ (its config set by App) on its first tab.
 */
@RunWith(RobolectricTestRunner.class)
public class FaqEntryTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void theBulbOpensTheFaqOnItsFirstTab() {
        // Both prefs are written before the screen is built so that its start sees them;
        // has_show_guide keeps the guide from opening.
        UserPrefs.setPrefBoolean(app, "has_show_guide", true);
        UserPrefs.setPrefBoolean(app, "first_bulb", false);
        LWIndexActivity main = Robolectric.buildActivity(LWIndexActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Each getNextStartedActivity call removes one intent, so this empty loop drains the queue
        // and the next read returns only what the bulb starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen opens by itself
        }
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        toolbar.getMenu().findItem(R.id.action_bulb).getActionView().findViewById(R.id.iv_bulb).performClick();

        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FAQActivity.class.getName(), intent.getComponent().getClassName());
        FAQActivity faq = Robolectric.buildActivity(FAQActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView tabs = faq.findViewById(R.id.tab_view);
        assertEquals(3, tabs.getAdapter().getItemCount());
        TextView first = (TextView) tabs.getLayoutManager().findViewByPosition(0);
        // The first tab counts as selected when its text colour equals faq_colorAccent;
        // findViewByPosition sees only laid-out rows, hence the idle above.
        assertEquals(app.getResources().getColor(R.color.faq_colorAccent), first.getCurrentTextColor());
    }
}
