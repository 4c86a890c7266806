/*
 * Reloads AllExerciseActivity's static exercise list and checks each id in AdConfig.allExerciseIds
 * against it. Any ids with no loaded exercise are shown through a ToastRunnable on the UI thread,
 * and then the activity's handler gets message 0.
 */
package com.cylalor.thirtydaylib.activity;

import android.text.TextUtils;

import com.zj.lib.guidetips.Exercise;

import unnamed.AdConfig;

class MissingActionsChecker implements Runnable {

    final AllExerciseActivity activity;

    MissingActionsChecker(AllExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The shared static list is replaced before the check, so both the comparison and later
        // readers see the reloaded data.
        AllExerciseActivity.exerciseList = AllExerciseActivity.getExerciseList(activity);
        int[] extraStepDataAllId = AdConfig.allExerciseIds;
        // collect the ids that have no loaded exercise
        String missIds = "";
        for (int temp : extraStepDataAllId) {
            boolean exist = false;
            for (Exercise exercise : AllExerciseActivity.exerciseList) {
                if (exercise.id == temp) {
                    exist = true;
                }
            }

            if (!exist) {
                // Each missing id gets a trailing comma; for example, missing ids 5 and 9 give
                // "5,9,".
                missIds += temp + ",";
            }
        }
        if (!TextUtils.isEmpty(missIds)) {
            // runOnUiThread hands the toast to the UI thread, and this runnable continues without
            // waiting for it.
            activity.runOnUiThread(new ToastRunnable(this, missIds));
        }
        // Message 0 is sent whether or not any ids were missing.
        activity.handler.sendEmptyMessage(0);
    }
}
