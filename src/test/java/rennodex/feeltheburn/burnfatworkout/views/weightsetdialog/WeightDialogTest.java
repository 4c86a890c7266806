/*
 * Drives the weight dialog: it stores a display unit and a body record for today, opens the dialog
 * on a themed activity, then toggles between kilograms and pounds and types weights. It checks the
 * field's text, whether the save button is enabled, the unit calls heard by the listener and the
 * record passed to onSave. The record keeps its weight in pounds whatever unit is shown.
 */
package rennodex.feeltheburn.burnfatworkout.views.weightsetdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.cylalor.thirtydaylib.utils.DateUtil;
import com.cylalor.thirtydaylib.utils.UserPrefs;
import com.cylalor.thirtydaylib.utils.UnitPreferences;
import com.cylalor.workout.userprofile.BodyDataManager;
import com.cylalor.workout.userprofile.BodyRecord;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import rennodex.feeltheburn.burnfatworkout.R;

@RunWith(RobolectricTestRunner.class)
public class WeightDialogTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> heard = new ArrayList<>();

    /**
     * The theme is set before setup() runs onCreate, so the activity, and the dialog it hosts,
     * inflate with the app theme.
     */
    private AppCompatActivity host() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        return controller.setup().get();
    }

    /**
     * Runs the tasks posted to the main looper, so work queued by show() or a click is done before
     * the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theWeightDialogConvertsKgAndLbAndSavesOnlyAWeightInRange() {
        // Unit 1 is the one that shows the stored 154.32 as "70": 154.32 / 2.2046 ≈ 70 kg.
        UnitPreferences.saveWeightUnit(app, 1);
        BodyDataManager.INSTANCE.upsertRecord(app, DateUtil.startOfDayMillis(System.currentTimeMillis()), 154.32, 175, 1);
        List<BodyRecord> saved = new ArrayList<>();
        WeightDialog dialog = new WeightDialog(host(), new WeightDialog.DialogListener() {
            public void cancel() {
                heard.add("cancel");
            }

            public void onUnitSelected(int unit) {
                heard.add("unit " + unit);
            }

            public void onDateSelected(Date date) {
            }

            public void onSave(BodyRecord record) {
                saved.add(record);
            }
        });
        dialog.show();
        idle();
        TextInputLayout input = dialog.findViewById(R.id.layout_normal_input);
        EditText amount = input.getEditText();
        Button save = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("70", amount.getText().toString());

        // The imperial toggle rewrites the field as the stored pounds with one decimal and saves
        // unit 0.
        dialog.findViewById(R.id.layout_imperial).performClick();
        assertEquals("154.3", amount.getText().toString());
        assertEquals(0, UserPrefs.getWeightUnit(app));

        // In pounds, 30 lies below the accepted range and 2300 above it, while 150 lies inside it.
        amount.setText("30");
        assertFalse(save.isEnabled());
        amount.setText("2300");
        assertFalse(save.isEnabled());
        amount.setText("150");
        assertTrue(save.isEnabled());

        dialog.findViewById(R.id.layout_metric).performClick();
        // 150 lb / 2.2046 ≈ 68.04, shown as "68".
        assertEquals("68", amount.getText().toString());
        amount.setText("1000");
        assertFalse(save.isEnabled());
        amount.setText("30");
        assertTrue(save.isEnabled());
        // Saving 30 kg yields 30 × 2.2046 ≈ 66.14 lb, dated at the start of today.
        save.performClick();
        idle();
        assertEquals("[unit 0, unit 1]", heard.toString());
        assertEquals(1, saved.size());
        assertEquals(66.14, saved.get(0).getWeight(), 0.01);
        assertEquals(DateUtil.startOfDayMillis(System.currentTimeMillis()), saved.get(0).getDate());
    }
}
