/*
 * Handles a click on records by logging a local event and a Firebase click event, then asking the
 * fragment to open its records.
 */
package unnamed;

import android.view.View;

import com.cylalor.thirtydaylib.utils.EventLogger;
import com.obrobex.firebase_analytics.FirebaseEventLogger;

class RecordsClickListener2 extends BaseClickListener {
    final ReportFragment actionPage;

    RecordsClickListener2(ReportFragment actionPage) {
        this.actionPage = actionPage;
    }

    @Override
    public void onViewClick(View v) {
        // Clicks are ignored unless the fragment is added and has an activity, because both
        // loggers receive that activity.
        if (this.actionPage.isAdded() && this.actionPage.getActivity() != null) {
            EventLogger.logEvent(this.actionPage.getActivity(), "LWCalendarActivity", "点击records", "");
            FirebaseEventLogger.logClick(this.actionPage.getActivity(), "LWCalendarActivity-点击records");
            this.actionPage.openRecords();
        }
    }
}
