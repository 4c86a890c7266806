/*
 * Passes the index of the clicked line on a RightAngleLineView straight to the owning
 * TroubleZoneFragment's handleLineClick, adding no logic of its own.
 */
package unnamed;

import com.cylalor.thirtydaylib.views.RightAngleLineView;

class ChestLineSelectListener implements RightAngleLineView.OnLineClickListener {
    final TroubleZoneFragment fragment;

    ChestLineSelectListener(TroubleZoneFragment owner) {
        this.fragment = owner;
    }

    @Override // com.cylalor.thirtydaylib.views.RightAngleLineView.OnLineClickListener
    public void onLineClick(int selectedIndex) {
        this.fragment.handleLineClick(selectedIndex);
    }
}
