/*
 * Forwards each time change from a RightAngleLineView to the owner's fragment through updateTime.
 */
package unnamed;

import com.cylalor.thirtydaylib.views.RightAngleLineView;

class RightAngleListener implements RightAngleLineView.OnTimeChangeListener {
    final RightAngleHolder owner;

    RightAngleListener(RightAngleHolder owner) {
        this.owner = owner;
    }

    @Override public void onTimeChanged(int time) {
        owner.fragment.updateTime(time);
    }
}
