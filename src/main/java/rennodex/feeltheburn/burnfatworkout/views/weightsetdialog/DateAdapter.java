/*
 * Supplies the items of a horizontal day list: position 0 is startDate and each later position
 * adds one calendar day up to endDate. Selection is held as a Date; setSelectedDate rebinds the
 * old and new rows and tells an OnDateSelectedListener. Binding colours each row white when
 * selected, dimmed when later than maxDate and plain otherwise. getDateAt and getPositionOf
 * convert between positions and dates.
 */
package rennodex.feeltheburn.burnfatworkout.views.weightsetdialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalor.thirtydaylib.utils.DateUtil;

import rennodex.feeltheburn.burnfatworkout.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateAdapter extends RecyclerView.Adapter<DateAdapter.DateViewHolder> {
    private Context context;
    private Date startDate;
    private Date endDate;
    private Date selectedDate;
    private Date maxDate;
    private SimpleDateFormat dayFormat;
    private OnDateSelectedListener selectionListener;

    public DateAdapter(Context context) {
        init(context);
    }

    private void init(Context context) {
        //Set the min/max date
        Calendar calendar = Calendar.getInstance();
        // The range runs from one year before now to one year after: +1 year gives the end, then
        // -2 years from that gives the start.
        calendar.add(Calendar.YEAR, 1);
        Date maxDate = calendar.getTime();
        calendar.add(Calendar.YEAR, -2);
        Date minDate = calendar.getTime();

        this.context = context;
        startDate = minDate;
        endDate = maxDate;
        selectedDate = new Date();
        // Unlike the local maxDate above, the field starts at the current instant, so every later
        // day is drawn dimmed until setMaxDate changes it.
        this.maxDate = new Date();

        // Pattern E yields the short weekday name in the configuration locale, such as Mon in
        // English.
        dayFormat = new SimpleDateFormat("E", context.getResources().getConfiguration().locale);
    }

    public void setEndDate(Date date) {
        endDate = date;
    }

    public void setMaxDate(Date date) {
        maxDate = date;
    }

    public void setSelectedDate(Date date) {
        // A date on the same day as the current one returns at once, so no rows are rebound and
        // the listener is not called.
        if (DateUtil.isSameDay(selectedDate, date)) return;
        // The old date and its position are kept before selectedDate is replaced, so both rows can
        // be redrawn and the listener gets both dates.
        int oldSel = getPositionOf(selectedDate);
        Date oldSelDate = selectedDate;

        selectedDate = date;
        notifyItemChanged(oldSel);
        notifyItemChanged(getPositionOf(selectedDate));

        if (selectionListener != null) {
            selectionListener.onSelectionChanged(oldSelDate, selectedDate);
        }
    }

    public void setStartDate(Date date) {
        startDate = date;
    }

    @Override
    public int getItemCount() {
        // Counts both ends: one more than the days DateUtil reports between startDate and endDate.
        return DateUtil.daysBetweenDates(startDate, endDate) + 1;
    }

    /**
     * Adds position days to startDate and keeps its time of day; for position 3 and a start on the
     * 10th it returns the 13th.
     */
    public Date getDateAt(int position) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        calendar.add(Calendar.DATE, position);
        return calendar.getTime();
    }

    @Override
    public DateViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View viewItem = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_date, viewGroup, false);
        return new DateViewHolder(viewItem);
    }

    public void setSelectionListener(OnDateSelectedListener listener) {
        selectionListener = listener;
    }

    public Date getSelectedDate() {
        return selectedDate;
    }

    @Override
    public void onBindViewHolder(DateViewHolder dateViewHolder, int position) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        calendar.add(Calendar.DATE, position);
        dateViewHolder.dayText.setText("" + calendar.get(Calendar.DAY_OF_MONTH));

        // The current day shows string y3 in place of a weekday name.
        if (DateUtil.isSameDay(calendar.getTime(), Calendar.getInstance().getTime())) {
            dateViewHolder.weekdayText.setText(context.getResources().getString(R.string.y3));
        } else{
            dateViewHolder.weekdayText.setText(dayFormat.format(calendar.getTime()));
        }

        Calendar calSel = Calendar.getInstance();
        calSel.setTime(selectedDate);
        // The selected check comes first, so a selected day later than maxDate still shows white;
        // after compares full instants, time of day included.
        if (DateUtil.isSameDay(calendar.getTime(), calSel.getTime())) {
            dateViewHolder.dayText.setTextColor(context.getResources().getColor(R.color.white));
            dateViewHolder.weekdayText.setTextColor(context.getResources().getColor(R.color.white));
        } else if (calendar.getTime().after(maxDate)) {
            dateViewHolder.dayText.setTextColor(context.getResources().getColor(R.color.gray_deac));
            dateViewHolder.weekdayText.setTextColor(context.getResources().getColor(R.color.gray_deac));
        } else {
            dateViewHolder.dayText.setTextColor(context.getResources().getColor(R.color.gray_6));
            dateViewHolder.weekdayText.setTextColor(context.getResources().getColor(R.color.gray_6));
        }
    }

    /**
     * Inverse of getDateAt, computed through DateUtil.daysBetweenDates from startDate.
     */
    public int getPositionOf(Date date) {
        return DateUtil.daysBetweenDates(startDate, date);
    }

    public static class DateViewHolder extends RecyclerView.ViewHolder {
        public TextView dayText;
        public TextView weekdayText;

        public DateViewHolder(View itemView) {
            super(itemView);
            dayText = itemView.findViewById(R.id.a0p);
            weekdayText = itemView.findViewById(R.id.ox);
        }
    }

    /**
     * Receives the previous and the new selection after each change made through setSelectedDate.
     */
    public interface OnDateSelectedListener {
        void onSelectionChanged(Date before, Date after);
    }
}
