/*
 * Debounced click handler that logs a next-month event to two loggers, moves the holder's stored
 * month timestamp forward by one calendar month and refreshes it.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.cylalor.thirtydaylib.utils.EventLogger;
import com.obrobex.firebase_analytics.FirebaseEventLogger;

import java.util.Calendar;

class NextMonthClickListener extends DebouncedClickListener
{
	final HistoryCalendar calendarHolder;
	final Context context;

	NextMonthClickListener(HistoryCalendar calendarHolder, Context context)
	{
		this.calendarHolder = calendarHolder;
		this.context = context;
	}

	/**
	 * 日期面板，点击下一月
	 */
	public void onDebouncedClick(View view)
	{
		EventLogger.logEvent(this.context, "LWHistoryActivity", "点击下一月", "");
		FirebaseEventLogger.logClick(this.context, "LWHistoryActivity-点击下一月");
		// Calendar.add carries into the year and clamps the day, so December becomes the next
		// January and January 31 becomes February 28 or 29.
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(this.calendarHolder.currentMonthMillis);
		// 2 = Calendar.MONTH
		calendar.add(2, 1);
		this.calendarHolder.currentMonthMillis = calendar.getTimeInMillis();
		this.calendarHolder.refresh(this.context);
	}
}
