/*
 * Opens ExerciseInfoActivity for the current action with REQUEST_WATCH_VIDEO as the request code,
 * so the workout activity gets the result when that page closes.
 */
package unnamed;

import android.view.View;

import com.cylalor.thirtydaylib.activity.ExerciseInfoActivity;
import com.cylalor.thirtydaylib.activity.LWDoActionActivity;

/**
 * The pause panel's "video": the exercise's info page with its video started.
 */
class WatchVideoClickListener implements View.OnClickListener {
    final BaseFragment fragment;

    WatchVideoClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive while the fragment is not active are dropped.
        if (fragment.isActive()) {
            ExerciseInfoActivity.startForResult(LWDoActionActivity.REQUEST_WATCH_VIDEO, fragment.getActivity(), true,
                    fragment.activityData.getCurrentAction());
        }
    }
}
