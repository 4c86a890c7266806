/*
 * Shows WeightHeightDialog in a themed host, switches units back and forth, and checks both the
 * fields and the listener events. The dialog converts the shown values on each unit tap. On next
 * it reports weight in pounds and height in centimetres to the listener, then removes itself.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import rennodex.feeltheburn.burnfatworkout.R;

@RunWith(RobolectricTestRunner.class)
public class WeightHeightDialogTest {
    private final List<String> heard = new ArrayList<>();

    private AppCompatActivity host() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup so it is in place when the activity creates its views.
        controller.get().setTheme(R.style.AppTheme);
        return controller.setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theWeightAndHeightInputConvertsBetweenUnitsAndHandsOnPoundsAndCentimetres() {
        WeightHeightDialog dialog = new WeightHeightDialog();
        dialog.initDefault(1, 154.32, 0, 175, new WeightHeightDialog.WeightHeightListener() {
            public void onValuesChanged(double weight, double height) {
                heard.add(String.format("%.1f lb %.1f cm", weight, height));
            }

            public void onHeightUnitChanged(int unit) {
                heard.add("height unit " + unit);
            }

            public void onWeightUnitChanged(int unit) {
                heard.add("weight unit " + unit);
            }

            public void onDialogCancelled() {
                heard.add("cancelled");
            }
        });
        dialog.show(host().getSupportFragmentManager(), "input");
        idle();
        View view = dialog.getView();
        // The 154.32 passed in is shown in kilograms as 70.0, at one decimal, while 175 stays in
        // centimetres.
        assertEquals("70.0 kg", text(view, R.id.weight));
        assertEquals("175.0 cm", text(view, R.id.height));

        // lb takes in along, and in lb along
        view.findViewById(R.id.weight_unit_lb_layout).performClick();
        // Switching weight to lb also switches height to feet and inches: 175 cm is 68.9 in, shown
        // as 5 ft and 8.9 in.
        assertEquals("154.3 lb", text(view, R.id.weight));
        assertEquals("5 ft", text(view, R.id.ft));
        assertEquals("8.9 in", text(view, R.id.in));

        ((EditText) view.findViewById(R.id.weight)).setText("160");
        ((EditText) view.findViewById(R.id.ft)).setText("6");
        ((EditText) view.findViewById(R.id.in)).setText("0");
        view.findViewById(R.id.height_unit_cm_layout).performClick();
        // Back in metric, 160 lb is 72.57 kg, shown as 72.6, and 6 ft 0 in is 182.88 cm, shown as
        // 183.0.
        assertEquals("72.6 kg", text(view, R.id.weight));
        assertEquals("183.0 cm", text(view, R.id.height));

        view.findViewById(R.id.btn_next).performClick();
        idle();
        // In these events weight lb is 0 and kg is 1, while height cm is 0 and ft-in is 3. At next
        // the shown 72.6 kg goes back to about 160.1 lb, so the rounding survives, and 183.0 cm is
        // kept.
        assertEquals("[weight unit 0, height unit 3, height unit 0, weight unit 1, 160.1 lb 183.0 cm]", heard.toString());
        assertFalse(dialog.isAdded());
    }
}
