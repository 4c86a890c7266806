/*
 * Forwards each line click from a RightAngleLineView to the owning TroubleZoneFragment's
 * handleLineClick, passing the line number unchanged.
 */
package unnamed;

import com.cylalor.thirtydaylib.views.RightAngleLineView;

class ArmLineSelectListener implements RightAngleLineView.OnLineClickListener {
    final TroubleZoneFragment owner;

    ArmLineSelectListener(TroubleZoneFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLineClick(int line) {
        owner.handleLineClick(line);
    }
}
