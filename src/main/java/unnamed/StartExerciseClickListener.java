/*
 * When the hosting fragment is active, logs the click with a workout name and the current action
 * index, then opens the exercise info screen for the current action. The name is built from the
 * saved level and day positions plus the exercise state's category and level ids. When the
 * fragment is inactive, a click does nothing.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.cylalor.thirtydaylib.activity.ExerciseInfoActivity;
import com.cylalor.thirtydaylib.activity.LWDoActionActivity;
import com.cylalor.thirtydaylib.utils.ThirtyDayUtils;
import com.cylalor.thirtydaylib.utils.WorkoutNameUtils;
import com.obrobex.firebase_analytics.FirebaseActionLogger;

class StartExerciseClickListener implements View.OnClickListener {
    final CoachWorkoutFragment fragment;

    StartExerciseClickListener(CoachWorkoutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (this.fragment.isActive()) {
            FragmentActivity activity = this.fragment.getActivity();
            FragmentActivity nameActivity = this.fragment.getActivity();
            int levelPos = ThirtyDayUtils.getLevelPos(this.fragment.getActivity());
            int dayPos = ThirtyDayUtils.getDayPos(this.fragment.getActivity());
            LWDoActionActivity.ExerciseState state = this.fragment.activityData;
            // The name combines the level and day positions from ThirtyDayUtils with categoryId
            // and levelId from activityData.
            FirebaseActionLogger.logClickInfo(activity, WorkoutNameUtils.buildWorkoutName(nameActivity, levelPos, dayPos, state.categoryId, state.levelId), this.fragment.activityData.currentIndex);
            ExerciseInfoActivity.startForResult(LWDoActionActivity.infoSource, this.fragment.getActivity(), false, this.fragment.activityData.getCurrentAction());
        }
    }
}
