/*
 * Keeps ProfileDialogFragment's initialTime in step with the date picker, as the epoch
 * milliseconds of the chosen day.
 */
package unnamed;

import android.widget.DatePicker;

import java.util.Calendar;

class DateChangedListener implements DatePicker.OnDateChangedListener {
    final ProfileDialogFragment owner;

    DateChangedListener(ProfileDialogFragment owner) {
        this.owner = owner;
    }

    /**
     * Keeps the dialog's birth date at the start of the picked day, so the date is kept if the
     * dialog is built again.
     */
    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes every field, including the hour, minute, second and millisecond that
        // getInstance() filled with the current time.
        calendar.clear();
        // monthOfYear is 0-based, as Calendar expects, so it is passed on unchanged.
        calendar.set(year, monthOfYear, dayOfMonth);
        owner.initialTime = calendar.getTimeInMillis();
    }
}
