/*
 * Passes the index of a clicked line from a RightAngleLineView, unchanged, to the host
 * TroubleZoneFragment's handleLineClick.
 */
package unnamed;

import com.cylalor.thirtydaylib.views.RightAngleLineView;

class LowerBodyLineSelectListener implements RightAngleLineView.OnLineClickListener {
    final TroubleZoneFragment host;

    LowerBodyLineSelectListener(TroubleZoneFragment c) {
        host = c;
    }

    @Override // com.cylalor.thirtydaylib.views.RightAngleLineView.OnLineClickListener
    public void onLineClick(int i) {
        host.handleLineClick(i);
    }
}
