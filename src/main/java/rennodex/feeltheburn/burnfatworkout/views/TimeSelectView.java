/*
 * Wraps a spinner-style DatePicker (its calendar view is hidden) in a frame and turns each picked
 * date into one epoch time. The constructor sets the start date and the latest date the picker
 * allows. onDateChanged rebuilds the time from the picked year, month and day only, and passes it
 * to the listener if one is set.
 */
package rennodex.feeltheburn.burnfatworkout.views;

import android.content.Context;
import android.widget.DatePicker;
import android.widget.FrameLayout;

import java.util.Calendar;

/**
 * A date picker (year, month, day) that reports each change as the picked day's start, in
 * milliseconds. It starts at the given time, or at 1 January 1990 when that is 0.
 */
public class TimeSelectView extends FrameLayout implements DatePicker.OnDateChangedListener {

    public interface OnTimeChangedListener {
        void onTimeChanged(long time);
    }

    private OnTimeChangedListener listener;

    public TimeSelectView(Context context, long time) {
        super(context);
        Calendar calendar = Calendar.getInstance();
        // A time of 0 means no date is stored. The picker then opens at the fallback date. Only
        // its year, month and day are read, so the current time of day that set() leaves in place
        // does not matter.
        if (time == 0L) {
            calendar.set(1990, Calendar.JANUARY, 1);
        } else {
            calendar.setTimeInMillis(time);
        }
        DatePicker datePicker = new DatePicker(context);
        datePicker.setCalendarViewShown(false);
        // Future dates cannot be picked; the limit is the moment the view was built.
        datePicker.setMaxDate(System.currentTimeMillis());
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), this);
        addView(datePicker);
    }

    public void setOnTimeChangedListener(OnTimeChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the hour, minute, second and millisecond. A pick of 1 January 1990
        // therefore reports midnight of that day in the device's default time zone, not the
        // current clock time on that day.
        calendar.clear();
        calendar.set(year, monthOfYear, dayOfMonth);
        // Changes made before a listener is set are dropped, not queued.
        if (listener != null) {
            listener.onTimeChanged(calendar.getTimeInMillis());
        }
    }
}
