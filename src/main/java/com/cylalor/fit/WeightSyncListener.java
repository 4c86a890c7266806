/*
 * Compares the app's weight with the one read from Google Fit and keeps the newer one: a later app
 * record is written to Google Fit, otherwise a positive Google Fit weight goes to the result
 * listener.
 */
package com.cylalor.fit;

import android.content.Context;
import android.util.Log;

import com.obrobex.firebase_analytics.FirebaseEventLogger;

public final class WeightSyncListener implements GoogleFitResultCallback {
    @Override
    public void onResult(WeightInfo weightInfo) {
        // The test uses exact float equality, so 70.0 and 70.01 count as different and start a
        // sync.
        if (appWeight.getWeight() == weightInfo.getWeight()) {
            Log.d("GoogleFitDataManager", "app和GoogleFit的体重数据相等，无需同步，" + appWeight);
            return;
        }
        FirebaseEventLogger.logCustomEvent(context, "与GoogleFit同步体重数据", "开始同步");
        // 指定方案：最后更新时间更晚的那项的值会覆盖较早项目的值
        if (appWeight.getTime() > weightInfo.getTime()) {
            Log.d("GoogleFitDataManager", "将app的体重数据写入GoogleFit，" + appWeight);
            FitDataManager.writeWeight(context, appWeight.getWeight(), appWeight.getTime());
        } else {
            if (weightInfo.getWeight() > 0) {
                Log.d("GoogleFitDataManager", "将GoogleFit的体重数据传给app，" + weightInfo);
                FirebaseEventLogger.logCustomEvent(context, "与GoogleFit同步体重数据", "同步到app");
                callback.onResult(weightInfo);
            }
        }

    }

    WeightSyncListener(WeightInfo appWeight, Context context, GoogleFitResultListener callback) {
        this.appWeight = appWeight;
        this.context = context;
        this.callback = callback;
    }

    final WeightInfo appWeight;
    final Context context;
    final GoogleFitResultListener callback;
}
