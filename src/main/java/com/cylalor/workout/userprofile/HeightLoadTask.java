package com.cylalor.workout.userprofile;

import android.content.Context;

import com.cylalor.fit.FitDataManager;
import com.cylalor.fit.HeightInfo;

/**
 * Runs on a background thread. It reads the stored height and sends it to FitDataManager.syncHeight,
 * whose callback saves the result.
 */
final class HeightLoadTask implements Runnable {
    final Context context;

    @Override
    public final void run() {
        HeightInfo heightInfo = BodyDataManager.INSTANCE.getHeightInfo(this.context);
        FitDataManager.syncHeight(this.context, heightInfo, new HeightSaveCallback(this));
    }

    HeightLoadTask(Context context) {
        this.context = context;
    }
}
