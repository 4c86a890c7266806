/*
 * Opens the info screen for the current action, with the rest page's activity as the caller, so
 * the result returns under REQUEST_WATCH_VIDEO. Taps while the fragment is inactive are ignored.
 */
package unnamed;

import android.view.View;

import com.cylalor.thirtydaylib.activity.ExerciseInfoActivity;
import com.cylalor.thirtydaylib.activity.LWDoActionActivity;

/**
 * The next exercise at the bottom of the rest page opens its description.
 */
class RestBottomClickListener implements View.OnClickListener {
    final RestTimerFragment fragment;

    RestBottomClickListener(RestTimerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.isActive()) {
            ExerciseInfoActivity.startForResult(LWDoActionActivity.REQUEST_WATCH_VIDEO, fragment.getActivity(), false,
                    fragment.activityData.getCurrentAction());
        }
    }
}
