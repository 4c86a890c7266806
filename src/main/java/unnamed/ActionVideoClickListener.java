/*
 * Handles the exercise page's video button. It opens the exercise info screen for the current
 * action and records the tap in three analytics calls, all read from the fragment's activityData.
 */
package unnamed;

import android.view.View;

import com.cylalor.thirtydaylib.activity.ExerciseInfoActivity;
import com.cylalor.thirtydaylib.activity.LWDoActionActivity;
import com.cylalor.thirtydaylib.utils.EventLogger;
import com.cylalor.thirtydaylib.utils.ThirtyDayUtils;
import com.cylalor.thirtydaylib.utils.WorkoutNameUtils;
import com.obrobex.firebase_analytics.FirebaseActionLogger;
import com.obrobex.firebase_analytics.FirebaseEventLogger;

/**
 * Holds the fragment so the listener always reads the current action at tap time, not the action
 * shown when the listener was made.
 */
class ActionVideoClickListener implements View.OnClickListener {
    final ActionFragment fragment;

    ActionVideoClickListener(ActionFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Opens the exercise info screen for the current action list, then logs the click to several
     * analytics sinks.
     */
    @Override
    public void onClick(View view) {
        // Any exception, including a detached activity, is printed and ignored so a tap never
        // crashes the screen.
        try {
            // Returns early when the fragment is not in a usable state, before touching its
            // activity or action data.
            if (!fragment.isActive()) return;
            // Despite the variable name, this is the current action's name. It becomes the value
            // of the action_video custom event.
            String url = fragment.activityData.getActionName(fragment.getActivity());

            // Started for a result so the action screen is told when video watching ends.
            ExerciseInfoActivity.startForResult(
                    LWDoActionActivity.REQUEST_WATCH_VIDEO, fragment.getActivity(),
                    true, fragment.activityData.getCurrentAction()
            );

            // The current action id is appended to the event labels so clicks can be grouped per
            // exercise.
            int id = fragment.activityData.getCurrentAction().actionId;
            // The id is turned into a string with "" + id so it can serve as the event's label.
            EventLogger.logEvent(fragment.getActivity(), "DoActionActivity", "运动界面点击看视频", "" + id);
            // The click label joins the page name, the event text and the id with no separator. Id
            // 12 ends the label in "12".
            FirebaseEventLogger.logClick(fragment.getActivity(), "DoActionActivity-运动界面点击看视频" + id);
            FirebaseEventLogger.logCustomEvent(fragment.getActivity(), "action_video", url);

            // The workout name combines the stored level and day positions with the category and
            // level ids. currentIndex gives the exercise's position within that workout.
            FirebaseActionLogger.logClickVideo(fragment.getActivity(),
                    WorkoutNameUtils.buildWorkoutName(
                            fragment.getActivity(),
                            ThirtyDayUtils.getLevelPos(fragment.getActivity()),
                            ThirtyDayUtils.getDayPos(fragment.getActivity()),
                            fragment.activityData.categoryId, fragment.activityData.levelId), fragment.activityData.currentIndex);
        } catch (Exception e) {
            // The stack trace is the only trace of a failure; the user sees nothing happen.
            e.printStackTrace();
        }
    }
}
