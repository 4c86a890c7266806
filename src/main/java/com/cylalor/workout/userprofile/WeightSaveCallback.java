/*
 * Receives the WeightInfo that FitDataManager.syncWeight hands back and passes it to
 * BodyDataManager.saveWeightInfo, which converts it and upserts the record for its day, using the
 * context of the WeightLoadTask that started the sync.
 */
package com.cylalor.workout.userprofile;

import com.cylalor.fit.GoogleFitResultListener;
import com.cylalor.fit.WeightInfo;

import kotlin.jvm.internal.Intrinsics;

public final class WeightSaveCallback implements GoogleFitResultListener {
    final WeightLoadTask task;

    WeightSaveCallback(WeightLoadTask task) {
        this.task = task;
    }

    @Override
    public void onResult(WeightInfo weightInfo) {
        Intrinsics.checkNotNullParameter(weightInfo, "weightInfo");
        BodyDataManager.INSTANCE.saveWeightInfo(this.task.context, weightInfo);
    }
}
