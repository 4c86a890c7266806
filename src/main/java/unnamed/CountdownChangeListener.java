/*
 * Gives the ring view the fragment's progress field each time the view asks for it.
 */
package unnamed;

import com.cylalor.thirtydaylib.views.CircleCountdownView;

/**
 * The number in the ready page's ring: the seconds left.
 */
class CountdownChangeListener implements CircleCountdownView.CountProvider {
    final CoachWorkoutFragment fragment;

    CountdownChangeListener(CoachWorkoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // Read live, so the ring shows whatever value progress holds when it is drawn.
        return fragment.progress;
    }
}
