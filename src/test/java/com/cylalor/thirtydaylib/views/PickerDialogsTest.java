/*
 * Drives the height and weight picker dialogs through their own wheels and save button, then
 * checks what their callbacks report. Each test builds a themed host activity and shows the
 * dialog. It idles the main looper so the wheels are set up and laid out, then turns wheels with
 * synthetic taps and clicks the save view. The callbacks append one line each to the shared list
 * heard, and the test compares that list with the expected text.
 */
package com.cylalor.thirtydaylib.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.utils.UnitPreferences;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class PickerDialogsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit creates a new instance for each test method, so this list starts empty in every test.
     */
    private final List<String> heard = new ArrayList<>();

    private AppCompatActivity host() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup() so it is already in place when the activity creates its
        // views.
        controller.get().setTheme(R.style.AppTheme);
        return controller.setup().get();
    }

    /** A tap under the middle row turns the wheel one value on. */
    private static void turnOn(NumberPickerView picker) {
        // Only an ACTION_UP is sent, with no preceding DOWN, at half the width and one pixel above
        // the bottom edge; the picker must already be laid out, or getHeight() is 0.
        long now = SystemClock.uptimeMillis();
        picker.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, picker.getWidth() / 2f, picker.getHeight() - 1f, 0));
    }

    @Test
    public void theHeightPickerConvertsCentimetresToFeetAndInchesWithinItsRangeAndHandsItselfToConfirm() {
        HeightPickerDialog dialog = new HeightPickerDialog(host(), true, false, 500, 0, new HeightPickerDialog.Callback() {
            public void onCancel() {
                heard.add("cancel");
            }

            public void onConfirm(ThemedAlertDialog picked) {
                HeightPickerDialog height = (HeightPickerDialog) picked;
                // Inches come from getHeightCm() minus feet times 12, so for the expected "5 ft 9
                // in" getHeightCm() must give 69 in unit 1, since 69 − 60 = 9.
                heard.add(height.getUnitIndex() + ": " + height.getFeet() + " ft " + (height.getHeightCm() - height.getFeet() * 12) + " in");
            }
        });
        dialog.show();
        // Runs the dialog's posted setup so the wheels hold their start values before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(400, dialog.pickers[0].getValue());

        // 175 plus one step gives 176 cm; after the third wheel turns, the first two read 5 and 9,
        // and 176 / 2.54 ≈ 69.3 in, with 69 = 5·12 + 9.
        dialog.pickers[0].setValue(175);
        turnOn(dialog.pickers[0]);
        turnOn(dialog.pickers[2]);
        assertEquals(5, dialog.pickers[0].getValue());
        assertEquals(9, dialog.pickers[1].getValue());

        dialog.findViewById(R.id.tv_save).performClick();
        assertEquals("[1: 5 ft 9 in]", heard.toString());
    }

    @Test
    public void theWeightPickerSwitchesKilogramsToPoundsWithinItsRange() {
        // commit() writes synchronously, so the stored unit and weight are there when the dialog
        // reads them.
        UnitPreferences.saveWeightUnit(app, 1);
        PrefsHelper.getPrefs(app).edit().putFloat("target_weight", 154.32f).commit();
        WeightPickerDialog dialog = new WeightPickerDialog(host(), true, true, new WeightPickerDialog.WeightCallback() {
            public void onCancel() {
                heard.add("cancel");
            }

            public void onSave(ThemedAlertDialog picked) {
                WeightPickerDialog weight = (WeightPickerDialog) picked;
                heard.add(weight.getUnitIndex() + ": " + weight.getWeight());
            }
        });
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        // The stored 154.32 first shows as 70.0, since 154.32 / 2.2046 ≈ 70.0.
        assertEquals(70.0f, dialog.getWeight(), 0.01f);

        NumberPickerView unit = dialog.findViewById(R.id.npv_number3);
        // Turning the unit wheel gives the same weight in pounds to one decimal, 154.3.
        turnOn(unit);
        assertEquals(154.3f, dialog.getWeight(), 0.01f);

        dialog.findViewById(R.id.tv_save).performClick();
        // The leading 1 is the unit index after the switch.
        assertEquals("[1: 154.3]", heard.toString());
    }
}
