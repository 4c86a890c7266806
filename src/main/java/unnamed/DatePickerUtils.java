/*
 * Static setup calls for a DatePicker: one blocks focus on its inner fields, the other fixes it to
 * spinner mode.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.DatePicker;

/**
 * Sets up the birth-date picker of ProfileDialogFragment.
 */
public class DatePickerUtils {
    /**
     * The picker's fields take no keyboard input, so the soft keyboard stays closed while the wheels
     * turn.
     */
    public static void styleWithTheme(Activity activity, DatePicker datePicker) {
        datePicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * Spinners only: the calendar beside them does not fit the dialog.
     */
    public static void adjustLayout(DatePicker datePicker) {
        // Both calls are made so the mode no longer depends on the picker's layout attributes.
        datePicker.setCalendarViewShown(false);
        datePicker.setSpinnersShown(true);
    }
}
