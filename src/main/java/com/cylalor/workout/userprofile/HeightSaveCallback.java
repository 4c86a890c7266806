/*
 * Receives the HeightInfo that FitDataManager.syncHeight hands back and saves it through
 * BodyDataManager.saveHeightInfo, using the context of the HeightLoadTask that started the sync; a
 * null HeightInfo is rejected with an exception.
 */
package com.cylalor.workout.userprofile;

import com.cylalor.fit.HeightInfo;
import com.cylalor.fit.HeightInfoReceiver;

import kotlin.jvm.internal.Intrinsics;

public final class HeightSaveCallback implements HeightInfoReceiver {
    final HeightLoadTask task;


    HeightSaveCallback(HeightLoadTask task) {
        this.task = task;
    }

    @Override
    public void onHeightInfo(HeightInfo heightInfo) {
        Intrinsics.checkNotNullParameter(heightInfo, "heightInfo");
        BodyDataManager.INSTANCE.saveHeightInfo(this.task.context, heightInfo);
    }
}
