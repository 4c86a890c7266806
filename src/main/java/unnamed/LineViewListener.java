/*
 * Forwards each position change from the line view to the owner's target.
 */
package unnamed;

import com.cylalor.thirtydaylib.views.RightAngleLineView;

class LineViewListener implements RightAngleLineView.OnPositionChangeListener {
    final LineChartHolder owner;

    LineViewListener(LineChartHolder owner) {
        this.owner = owner;
    }

    @Override
    public void onPositionChanged(int position) {
        owner.target.onPositionChanged(position);
    }
}
