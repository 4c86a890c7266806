/*
 * Debounced click handler that logs the click twice, moves the host's displayed month back by one
 * and redraws it.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.cylalor.thirtydaylib.utils.EventLogger;
import com.obrobex.firebase_analytics.FirebaseEventLogger;

import java.util.Calendar;

class PreviousMonthListener extends DebouncedClickListener {
    final HistoryCalendar host;
    final Context context;

    PreviousMonthListener(HistoryCalendar host, Context context) {
        this.host = host;
        this.context = context;
    }

    @Override
    public void onDebouncedClick(View v) {
        EventLogger.logEvent(context, "LWHistoryActivity", "点击上一月", "");
        FirebaseEventLogger.logClick(context, "LWHistoryActivity-点击上一月");

        // Calendar.add carries into the year, so month 0 becomes month 11 of the year before, and
        // a day past the new month's end is clamped to its last day.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(host.currentMonthMillis);
        calendar.add(Calendar.MONTH, -1);
        host.currentMonthMillis = calendar.getTimeInMillis();
        host.refresh(context);
    }
}
