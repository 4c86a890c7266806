package com.cylalor.workout.userprofile;

import android.content.Context;

import com.cylalor.fit.FitDataManager;
import com.cylalor.fit.WeightInfo;

/**
 * Runs on a background thread. It sends the latest stored weight to FitDataManager.syncWeight, and the
 * callback saves the result.
 */
final class WeightLoadTask implements Runnable {
    final Context context;

    @Override
    public final void run() {
        WeightInfo weightInfo = BodyDataManager.INSTANCE.getWeightInfo(this.context);
        FitDataManager.syncWeight(this.context, weightInfo, new WeightSaveCallback(this));
    }

    WeightLoadTask(Context context) {
        this.context = context;
    }
}
