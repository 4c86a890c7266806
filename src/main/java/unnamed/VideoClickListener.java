/*
 * Opens the exercise video screen for the coach workout's current action, then logs the click to
 * several analytics loggers. Nothing happens when the fragment reports it is inactive. All steps
 * share one try block, so an exception in any of them, even after the activity has started, is
 * printed and swallowed and the remaining logging is skipped.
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

class VideoClickListener implements View.OnClickListener {
    final CoachWorkoutFragment fragment;

    VideoClickListener(CoachWorkoutFragment c) {
        fragment = c;
    }

    @Override
    public void onClick(View view) {
        try {
            if (!fragment.isActive()) {
                return;
            }
            String actionName = fragment.activityData.getActionName(fragment.getActivity());

            // The request code LWDoActionActivity.REQUEST_WATCH_VIDEO marks this start so its
            // result can be matched later.
            ExerciseInfoActivity.startForResult(LWDoActionActivity.REQUEST_WATCH_VIDEO, fragment.getActivity(), true,
                    fragment.activityData.getCurrentAction());

            int actionId = fragment.activityData.getCurrentAction().actionId;
            // The action id is appended to the label so each exercise is counted separately.
            EventLogger.logEvent(fragment.getActivity(), "DoActionActivity", "准备界面点击看视频", "" + actionId);
            FirebaseEventLogger.logClick(fragment.getActivity(), "DoActionActivity" + "-准备界面点击看视频" + actionId);
            FirebaseEventLogger.logCustomEvent(fragment.getActivity(), "action_video", actionName);
            // The workout name is built from the stored level and day positions plus the category
            // and level ids, and is logged with activityData.currentIndex.
            FirebaseActionLogger.logClickVideo(fragment.getActivity(),
                    WorkoutNameUtils.buildWorkoutName(fragment.getActivity(),
                    ThirtyDayUtils.getLevelPos(fragment.getActivity()),
                    ThirtyDayUtils.getDayPos(fragment.getActivity()), fragment.activityData.categoryId,
                    fragment.activityData.levelId), fragment.activityData.currentIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
