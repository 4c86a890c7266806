/*
 * Feeds a RecyclerView with workout history rows of three kinds: a calendar, a period summary and
 * single workout records. Each item's getType value picks the layout in onCreateViewHolder, and
 * onBindViewHolder fills it by holder class. Record rows get their row and more-button listeners
 * at bind time. deleteRecord removes a record in the database and posts a change event instead of
 * editing the list here.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalor.thirtydaylib.utils.CalorieCalculator;
import com.cylalor.thirtydaylib.utils.DateUtil;
import com.cylalor.thirtydaylib.utils.LocaleUtil;
import com.cylalor.thirtydaylib.utils.ThirtyDayUtils;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private ArrayList<HistoryItem> items = new ArrayList<>();
  Context context;
  OnDayClickListener listener;
  /**
   * Built lazily by formatDate with the locale at its first call. Later locale changes do not
   * reach it.
   */
  private SimpleDateFormat dateFormat = null;

  public interface OnDayClickListener {

    void onDayClick(WorkoutRecord record);
  }

  public HistoryAdapter(Context context, ArrayList<HistoryItem> items, OnDayClickListener listener) {
    super();
    this.context = context;
    this.items = items;
    this.listener = listener;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  @Override
  public int getItemViewType(int position) {
    // The type must match onCreateViewHolder: 0 gives a calendar, 1 a summary, and any other value
    // a record row. The casts in onBindViewHolder rely on summary rows being PeriodStats and
    // record rows being WorkoutRecord.
    HistoryItem item = items.get(position);
    return item.getType();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    HistoryItem item = items.get(position);
    if (item == null) {
      return;
    }
    if (holder instanceof HistoryCalendar) {
      ((HistoryCalendar) holder).bind(context);
    } else if (holder instanceof MonthSummaryHolder) {
      PeriodStats periodStats = (PeriodStats) item;
      MonthSummaryHolder monthHeader = (MonthSummaryHolder) holder;
      ThirtyDayUtils
          .setTextOrEmpty(monthHeader.rangeText,
              formatDateRange(periodStats.getStart(), periodStats.getEnd()));
      String unit;
      // The plural string is used only when the count is above 1, so 0 and 1 both read as
      // singular. For example, 3 workouts taking 300000 ms show as "3 <workouts> 05:00".
      if (periodStats.getCount() > 1) {
        unit = context.getResources().getString(R.string.td_complete_workouts);
      } else {
        unit = context.getResources().getString(R.string.td_complete_workout);
      }
      ThirtyDayUtils.setTextOrEmpty(monthHeader.summaryText,
          periodStats.getCount() + " " + unit + " " + formatDuration(periodStats.getElapsed()));
    } else if (holder instanceof RecordHolder) {
      RecordHolder recordHolder = (RecordHolder) holder;
      WorkoutRecord record = (WorkoutRecord) item;
      int workoutId = record.getDay();
      String dayName = PlanHelper.getDayLabel(context, record.getLevel(), record.getDay(), record.getRepeatCount(),
          record.getSequence());
      recordHolder.nameText.setText(dayName);
      String tDurationText = String.valueOf(formatDuration(record.getWorkTime()));
      recordHolder.durationText.setText(tDurationText);

      int realDay = record.getDay();
      if (PlanHelper.isSpecialId(workoutId)) {
        realDay = workoutId;
      }
      double cals = CalorieCalculator.calculate(record.getCalories(), realDay);
      // Calories are hidden only when the value is 0 or less and the id is both special and a
      // stretch id. Every other combination shows them.
      if (!(cals <= 0)
          || !PlanHelper.isSpecialId(workoutId)
          || !PlanHelper.isStretchId(workoutId)) {
        recordHolder.caloriesText.setVisibility(View.VISIBLE);
        recordHolder.caloriesText.setText(cals + PlanHelper.getKcalText(context, record.getDay()));
      } else {
        recordHolder.caloriesText.setVisibility(View.GONE);
      }
      long timestamp = record.getEndTime();
      Locale locale = context.getResources().getConfiguration().locale;
      // A new formatter is made on each bind from the locale's date pattern plus 12-hour time with
      // an AM/PM marker, for example "3:05PM" in English.
      SimpleDateFormat dMy = new SimpleDateFormat(LocaleUtil.getDatePattern(locale) + " h:mma",
          locale);
      String dateStr = dMy.format(new Date(timestamp));
      recordHolder.timeText.setText(dateStr);
      recordHolder.moreButton.setOnClickListener(new RecordMoreClickListener(this, record, position, dayName));
      recordHolder.itemView.setOnClickListener(new RecordItemClickListener(this, record));
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Any view type other than 0 or 1 falls to the record layout.
    switch (viewType) {
      case 0:
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.listitem_history_month, parent, false);
        return new HistoryCalendar(view);
      case 1:
        View monthStatsView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.listitem_history_month_summary, parent, false);
        return new MonthSummaryHolder(monthStatsView);
      default:
        View complexView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.listitem_history_complex_24, parent, false);
        return new RecordHolder(complexView);
    }
  }

  private String formatDate(long time) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTimeInMillis(time);
    if (dateFormat == null) {
      Locale locale = context.getResources().getConfiguration().locale;
      dateFormat = new SimpleDateFormat(LocaleUtil.getDatePattern(locale), locale);
    }
    return dateFormat.format(calendar.getTime());
  }

  public void setItems(ArrayList<HistoryItem> items) {
    this.items = items;
  }

  private String formatDateRange(long startTime, long endTime) {
    // Both ends are moved to the start of their day by DateUtil, then formatted and joined with "
    // - ".
    return String.format("%s - %s", formatDate(DateUtil.startOfDayMillis(startTime)),
        formatDate(DateUtil.startOfDayMillis(endTime)));
  }

  /**
   * Takes milliseconds and drops the fraction of a second. For example, 3725000 ms is 3725 s,
   * which gives hour 1 and 125 s left, so "1:02:05". 125000 ms gives "02:05". Hours are not
   * zero-padded and appear only when above 0.
   */
  private String formatDuration(long duration) {
    long durationSeconds = duration / 1000;
    long hour = durationSeconds / 3600;
    StringBuilder timeBuilder = new StringBuilder();
    if (hour > 0) {
      timeBuilder.append(hour).append(":");
      durationSeconds = durationSeconds % 3600;
    }
    long minute = durationSeconds / 60;
    long second = durationSeconds % 60;
    timeBuilder.append(String.format(Locale.ENGLISH, "%02d:%02d", minute, second));
    return timeBuilder.toString();
  }

  final void showHint(View anchor, int gravity, int mode, String dayName) {
    // With a context present, it is cast to Activity, so the adapter must be built with an
    // Activity context.
    if (context == null) {
      return;
    }
    PopupWindowHelper.show((Activity) context, anchor, new HistoryPopupListener(this, dayName, mode));
  }

  /**
   * Deletes the workout of the record row at position; the history screens rebuild their lists on the
   * change event.
   */
  final void deleteRecord(int position) {
    // The cast requires position to point at a record row.
    WorkoutDatabase.deleteWorkout(context, (WorkoutRecord) items.get(position));
    EventBus.getDefault().post(WorkoutChangedEvent.INSTANCE);
  }
}
