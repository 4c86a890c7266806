/*
 * Draws one month as a grid of six by seven day cells, built once in the constructor. bind wires
 * the month buttons, passing them this holder and the context, and then draws. refresh redraws the
 * month of currentMonthMillis, reading every stored workout and marking the days whose end time
 * falls in that month.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The history calendar (the month header of the history list, and the report tab's calendar): the month of
 * currentMonthMillis, weeks from Sunday, with each day that holds a workout marked (activated).
 */
class HistoryCalendar extends RecyclerView.ViewHolder {
    /**
     * Any instant in the wanted month works, because refresh moves to the month's first day; the
     * calendar starts on the current month.
     */
    long currentMonthMillis = System.currentTimeMillis();
    final TextView monthText;
    private final View previousButton;
    private final View nextButton;
    /**
     * 42 cells make six weeks, enough for a 31-day month that starts on a Saturday: an offset of 6
     * puts its last day at index 36.
     */
    final TextView[] dayCells = new TextView[42];

    HistoryCalendar(View view) {
        super(view);
        monthText = view.findViewById(R.id.tv_month);
        previousButton = view.findViewById(R.id.tv_pre_month);
        nextButton = view.findViewById(R.id.tv_next_month);
        LinearLayout days = view.findViewById(R.id.ly_month_days);
        for (int week = 0; week < 6; week++) {
            LinearLayout row = new LinearLayout(view.getContext());
            for (int day = 0; day < 7; day++) {
                TextView cell = new TextView(view.getContext());
                cell.setGravity(Gravity.CENTER);
                cell.setBackgroundResource(R.drawable.bg_history_day);
                // A width of 0 with a weight of 1 makes the seven cells share the row width
                // equally.
                row.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
                dayCells[week * 7 + day] = cell;
            }
            days.addView(row);
        }
    }

    void bind(Context context) {
        // Every bind sets new listeners, replacing the earlier ones, so a reused holder gets the
        // new context.
        previousButton.setOnClickListener(new PreviousMonthListener(this, context));
        nextButton.setOnClickListener(new NextMonthClickListener(this, context));
        refresh(context);
    }

    void refresh(Context context) {
        Calendar month = Calendar.getInstance();
        month.setTimeInMillis(currentMonthMillis);
        // Day 1 fixes both the weekday the grid starts from and the month shown in the header.
        month.set(Calendar.DAY_OF_MONTH, 1);
        // The header follows the configuration's locale, not the default locale, and shows the
        // full month name followed by a four-digit year.
        Locale locale = context.getResources().getConfiguration().locale;
        monthText.setText(new SimpleDateFormat("MMMM yyyy", locale).format(month.getTime()));

        Set<Integer> workoutDays = new HashSet<>();
        Calendar day = Calendar.getInstance();
        // All workouts are scanned on every refresh; a workout counts for the day its end time
        // falls on, in the device's time zone.
        for (WorkoutRecord record : WorkoutDatabase.getAllWorkouts(context, true)) {
            day.setTimeInMillis(record.getEndTime());
            if (day.get(Calendar.YEAR) == month.get(Calendar.YEAR) && day.get(Calendar.MONTH) == month.get(Calendar.MONTH)) {
                workoutDays.add(day.get(Calendar.DAY_OF_MONTH));
            }
        }
        // The grid starts on Sunday and Calendar.SUNDAY is 1, so a month starting on a Wednesday
        // (4) leaves cells 0 to 2 blank and puts day 1 in cell 3.
        int offset = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int dayCount = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < dayCells.length; i++) {
            int dayOfMonth = i - offset + 1;
            // Cells before day 1 or after the last day get empty text and are never activated,
            // which clears any marks left from another month.
            boolean inMonth = dayOfMonth >= 1 && dayOfMonth <= dayCount;
            dayCells[i].setText(inMonth ? String.valueOf(dayOfMonth) : "");
            dayCells[i].setActivated(inMonth && workoutDays.contains(dayOfMonth));
        }
    }
}
