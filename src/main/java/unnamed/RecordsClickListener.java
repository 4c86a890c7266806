/*
 * Handles a click on the records entry of the report screen: when the fragment is attached and has
 * an activity, it logs the click to both event loggers and then opens the records view.
 */
package unnamed;

import android.view.View;

import com.cylalor.thirtydaylib.utils.EventLogger;
import com.obrobex.firebase_analytics.FirebaseEventLogger;

class RecordsClickListener extends BaseClickListener {
    final ReportFragment fragment;

    RecordsClickListener(ReportFragment c) {
        super();
        fragment = c;
    }

    @Override
    public void onViewClick(View view) {
        if (fragment.isAdded() && fragment.getActivity() != null) {
            EventLogger.logEvent(fragment.getActivity(), "LWCalendarActivity", "点击records", "");
            FirebaseEventLogger.logClick(fragment.getActivity(), "LWCalendarActivity" + "-点击records");
            fragment.openRecords();
        }
    }
}
