/*
 * Supplies the ring's number from the fragment's pausedSeconds field. The field is read again on
 * every call, so the ring follows its changes without any notification.
 */
package unnamed;

import com.cylalor.thirtydaylib.views.CircleCountdownView;

/**
 * The number in the rest page's ring: the seconds of rest left.
 */
class RestCountChangeListener implements CircleCountdownView.CountProvider {
    final RestTimerFragment fragment;

    RestCountChangeListener(RestTimerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.pausedSeconds;
    }
}
