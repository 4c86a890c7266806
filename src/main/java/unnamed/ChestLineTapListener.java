/*
 * Adapts RightAngleLineView's line-click callback by passing the clicked line index straight to
 * TroubleZoneFragment.handleLineClick.
 */
package unnamed;

import com.cylalor.thirtydaylib.views.RightAngleLineView;

class ChestLineTapListener implements RightAngleLineView.OnLineClickListener {
    final TroubleZoneFragment readyFragment;

    ChestLineTapListener(TroubleZoneFragment fragment) {
        readyFragment = fragment;
    }

    @Override
    public void onLineClick(int i) {
        readyFragment.handleLineClick(i);
    }
}
