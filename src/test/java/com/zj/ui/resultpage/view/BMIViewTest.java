/*
 * Checks the BMI scale's state label and value rounding without looking at pixels. Each call sets
 * the value, measures the view 1000 px wide and runs onDraw on a canvas whose drawText records
 * each string. The state is read as the second-to-last recorded text.
 */
package com.zj.ui.resultpage.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BMIViewTest {
    private final BMIView view = new BMIView(RuntimeEnvironment.getApplication());

    /** The texts the scale draws for a value: the unit, the thresholds, then the state. */
    private List<String> drawn(double bmi) {
        view.setBMIValue(bmi);
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        List<String> texts = new ArrayList<>();
        // Only the drawText(String, float, float, Paint) overload is recorded; text drawn through
        // other overloads is missed.
        view.onDraw(new Canvas(Bitmap.createBitmap(1000, 400, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }

    private String state(double bmi) {
        List<String> texts = drawn(bmi);
        return texts.get(texts.size() - 2);
    }

    @Test
    public void eachBoundaryStartsTheNextState() {
        assertEquals("Very severely underweight", state(14.99));
        assertEquals("Severely underweight", state(15));
        assertEquals("Underweight", state(16));
        assertEquals("Underweight", state(18.49));
        assertEquals("Healthy weight", state(18.5));
        assertEquals("Overweight", state(25));
        assertEquals("Moderately obese", state(30));
        assertEquals("Severely obese", state(35));
        assertEquals("Severely obese", state(40));
        assertEquals("Very severely obese", state(40.01));
    }

    @Test
    public void theValueIsRoundedHalfUpToTwoDecimals() {
        List<String> texts = drawn(22.855);
        // 22.855 rounds half up to 22.86, and that is both the stored value and the drawn text.
        assertEquals(22.86f, view.getBMIValue(), 0);
        assertTrue(texts.contains("22.86"));
    }
}
