/*
 * Calls setupContent on the held TroubleZoneFragment each time onSizeChanged is invoked, so the
 * fragment's content is rebuilt after every size change.
 */
package unnamed;

import com.cylalor.thirtydaylib.views.SizeChangeListenerRelativeLayout;

class ContainerSizeChangeListener implements SizeChangeListenerRelativeLayout.OnSizeChangeListener {
    final TroubleZoneFragment screen;

    ContainerSizeChangeListener(TroubleZoneFragment screen) {
        this.screen = screen;
    }

    @Override
    public void onSizeChanged() {
        screen.setupContent();
    }
}
