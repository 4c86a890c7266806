/*
 * Handles a report click by logging it to the event logger, Firebase and the debug log, then
 * opening the ReportFragment's edit dialog with argument 1.
 */
package unnamed;

import android.view.View;

import com.cylalor.thirtydaylib.utils.EventLogger;
import com.obrobex.firebase_analytics.FirebaseEventLogger;

class CalendarClickListener extends BaseClickListener {
    final ReportFragment fragment;

    CalendarClickListener(ReportFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewClick(View view) {
        // The fragment must still be attached and have an activity, because every logger and the
        // dialog use that activity; otherwise the click is dropped.
        if (this.fragment.isAdded() && this.fragment.getActivity() != null) {
            EventLogger.logEvent(this.fragment.getActivity(), "LWCalendarActivity", "点击编辑height", "");
            FirebaseEventLogger.logClick(this.fragment.getActivity(), "LWCalendarActivity-点击编辑height");
            this.fragment.showEditDialog(1);
            DebugLog.log(this.fragment.getActivity(), "FragmentReport-\u70b9\u51fb\u7f16\u8f91height-1");
        }
    }
}
