/*
 * Callbacks from the unlock dialog that HiitIntroUnlockClickListener opens; they reach the intro
 * activity through that listener. A request goes ahead only when the progress layout exists and is
 * GONE, and it then either shows the ad or calls showDataReady(false). On success it logs a reward
 * event naming the current level, day and group type, hides progress and marks the workout
 * unlocked. It then runs the same ready-or-not check, passing true instead.
 */
package rennodex.feeltheburn.burnfatworkout.activity;

import android.view.View;
import android.widget.Toast;

import com.cylalor.thirtydaylib.utils.ThirtyDayUtils;
import com.cylalor.thirtydaylib.utils.WorkoutNameUtils;
import com.obrobex.firebase_analytics.FirebaseActionLogger;

import unnamed.ActivityAdHelper;
import unnamed.CoachTipUtil;
import unnamed.UnlockDialogHelper;

class HiitIntroUnlockCallback implements UnlockDialogHelper.Callback {

    final HiitIntroUnlockClickListener owner;

    HiitIntroUnlockCallback(HiitIntroUnlockClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onUnlockRequested() {
        // While the progress layout is missing or still visible, unlock requests are dropped.
        if (owner.activity.progressLayout == null || owner.activity.progressLayout.getVisibility() != View.GONE) {
            return;
        }
        if (!ActivityAdHelper.getInstance().isDataReady(owner.activity)) {
            owner.activity.showDataReady(false);
        } else {
            owner.activity.showAd();
        }
    }

    @Override
    public void onUnlockSuccess() {
        // The workout name is built from the level, the day, the group type and 1000.
        FirebaseActionLogger.logRewardAdSuccess(owner.activity, WorkoutNameUtils.buildWorkoutName(owner.activity, ThirtyDayUtils.getLevelPos(owner.activity), ThirtyDayUtils.getDayPos(owner.activity), owner.activity.workoutGroup.type, 1000));
        owner.activity.progressLayout.setVisibility(View.GONE);
        owner.activity.dismissProgress();
        owner.activity.markUnlocked();
        // This is the same gate as in onUnlockRequested, and the layout was set GONE just above.
        if (owner.activity.progressLayout == null || owner.activity.progressLayout.getVisibility() != View.GONE) {
            return;
        }
        if (!ActivityAdHelper.getInstance().isDataReady(owner.activity)) {
            // The toast appears only when coach tips are enabled, and the data-ready view is shown
            // either way.
            if (CoachTipUtil.isEnabled(owner.activity)) {
                Toast.makeText(owner.activity.getApplicationContext(), "Download start!", Toast.LENGTH_SHORT).show();
            }
            owner.activity.showDataReady(true);
        } else {
            owner.activity.showAd();
        }
    }

    @Override
    public void onDialogDismissed() {
    }
}
