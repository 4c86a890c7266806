/*
 * Checks that resource numbers written as literals still resolve to the strings, layouts and view
 * the app code means. Adding or removing resources can shift such numbers, and one of these
 * assertions then fails.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rennodex.feeltheburn.burnfatworkout.R;

@RunWith(RobolectricTestRunner.class)
public class PinnedResourcesTest {
    /**
     * The numbers as WorkoutGroup.getName (-29: man boobs + advanced), SettingsListAdapter (its row layout and
     * R.id.sb_turnon) and ExerciseInfoDialog (its layout and the next button) use them.
     */
    @Test
    public void pinnedNumbersResolveToTheResourcesTheCodeMeans() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("Man Boobs Advanced", app.getString(2131755275) + " " + app.getString(2131755062));

        // The layouts are inflated under the app's theme, as they would be in an activity, so the
        // AppCompat widgets in them can resolve their theme attributes.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(app, R.style.AppTheme));
        View row = inflater.inflate(2131493117, null);
        assertTrue(row.findViewById(R.id.sb_turnon) instanceof SwitchCompat);
        View dialog = inflater.inflate(2131492951, null);
        assertTrue(dialog.findViewById(2131296422) instanceof ImageView);
        // The entry name ties the number to btn_next itself, not just to any image view.
        assertEquals("btn_next", app.getResources().getResourceEntryName(2131296422));
    }
}
