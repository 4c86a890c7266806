/*
 * Forwards a line tap on the right-angle line view to the trouble-zone fragment's handleLineClick,
 * passing the line number unchanged.
 */
package unnamed;

import com.cylalor.thirtydaylib.views.RightAngleLineView;

class StomachLineSelectListener implements RightAngleLineView.OnLineClickListener {
    final TroubleZoneFragment owner;

    StomachLineSelectListener(TroubleZoneFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLineClick(int line) {
        owner.handleLineClick(line);
    }
}
