/*
 * Click handler for the exercise frames in the pause panel. It opens the exercise info page for
 * the current action, only while the fragment is active.
 */
package unnamed;

import android.view.View;

import com.cylalor.thirtydaylib.activity.ExerciseInfoActivity;
import com.cylalor.thirtydaylib.activity.LWDoActionActivity;

/**
 * The exercise's frames in the pause panel open its info page.
 */
class PauseImageClickListener implements View.OnClickListener {
    final BaseFragment fragment;

    PauseImageClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.isActive()) {
            // Started for a result under REQUEST_WATCH_VIDEO with showing-video false, so the
            // hosting activity gets the outcome when the info page closes.
            ExerciseInfoActivity.startForResult(LWDoActionActivity.REQUEST_WATCH_VIDEO, fragment.getActivity(), false,
                    fragment.activityData.getCurrentAction());
        }
    }
}
