/*
 * Handles a click on the bottom bar of the exercise screen. If the fragment is active, it writes
 * the click to two analytics loggers, then logs click details for the current workout and exercise
 * index. Finally it opens the exercise info screen for the current action through startForResult,
 * with the watch-video request code, so the result comes back to the hosting activity.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.cylalor.thirtydaylib.activity.ExerciseInfoActivity;
import com.cylalor.thirtydaylib.activity.LWDoActionActivity;
import com.cylalor.thirtydaylib.utils.EventLogger;
import com.cylalor.thirtydaylib.utils.ThirtyDayUtils;
import com.cylalor.thirtydaylib.utils.WorkoutNameUtils;
import com.obrobex.firebase_analytics.FirebaseActionLogger;
import com.obrobex.firebase_analytics.FirebaseEventLogger;

class BottomBarClickListener implements View.OnClickListener {
    final ActionFragment fragment;

    BottomBarClickListener(ActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // When the fragment is inactive, the method returns before any logging or launch.
        if (!fragment.isActive()) {
            return;
        }
        EventLogger.logEvent(fragment.getActivity(), "pausefragment", "点击底部", "");
        String eventName = "准备界面-点击底部";
        FirebaseEventLogger.logClick(fragment.getActivity(), eventName);
        FragmentActivity activity = fragment.getActivity();
        FragmentActivity activity2 = fragment.getActivity();
        int levelPos = ThirtyDayUtils.getLevelPos(fragment.getActivity());
        int dayPos = ThirtyDayUtils.getDayPos(fragment.getActivity());
        LWDoActionActivity.ExerciseState exerciseState = fragment.activityData;
        // The workout name is built from the level and day positions that ThirtyDayUtils reads,
        // plus the category and level ids of the fragment's exercise state.
        FirebaseActionLogger.logClickInfo(activity, WorkoutNameUtils.buildWorkoutName(activity2, levelPos, dayPos, exerciseState.categoryId, exerciseState.levelId), fragment.activityData.currentIndex);
        // The current action is read from activityData when the click happens, not when the
        // listener is created.
        ExerciseInfoActivity.startForResult(LWDoActionActivity.REQUEST_WATCH_VIDEO, fragment.getActivity(), false, fragment.activityData.getCurrentAction());
    }
}
