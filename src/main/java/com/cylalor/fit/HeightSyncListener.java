/*
 * Compares the app's height with the one read from Google Fit and keeps the newer one. If the
 * app's record is later, it is written to Google Fit through FitDataManager; otherwise a positive
 * Google Fit height is passed to the receiver. Equal heights end the sync with only a log line.
 */
package com.cylalor.fit;

import android.content.Context;
import android.util.Log;

import com.obrobex.firebase_analytics.FirebaseEventLogger;

public final class HeightSyncListener implements HeightInfoCallback {

    @Override
    public void onHeightInfo(HeightInfo heightInfo) {
        if (appHeight.getHeight() == heightInfo.getHeight()) {
            Log.d("GoogleFitDataManager", "app和GoogleFit的身高数据相等，无需同步，" + appHeight);
            return;
        }
        FirebaseEventLogger.logCustomEvent(context, "与GoogleFit同步身高数据", "开始同步");
        // 指定方案：最后更新时间更晚的那项的值会覆盖较早项目的值
        if (appHeight.getTime() > heightInfo.getTime()) {
            Log.d("GoogleFitDataManager", "将app的身高数据写入GoogleFit，" + appHeight);
            FitDataManager.writeHeight(context, appHeight.getHeight(), appHeight.getTime());
        } else {
            if (heightInfo.getHeight() > 0) {
                Log.d("GoogleFitDataManager", "将GoogleFit的身高数据传给app，" + heightInfo);
                FirebaseEventLogger.logCustomEvent(context, "与GoogleFit同步身高数据", "同步到app");
                callback.onHeightInfo(heightInfo);
            }
        }
    }

    HeightSyncListener(HeightInfo appHeight, Context context, HeightInfoReceiver callback) {
        this.appHeight = appHeight;
        this.context = context;
        this.callback = callback;
    }

    final HeightInfo appHeight;
    final Context context;
    final HeightInfoReceiver callback;


}
