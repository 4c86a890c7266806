/*
 * Handles a successful weight write to Google Fit by logging the weight with its formatted time
 * and sending a success analytics event. The weight, time and context are kept from construction
 * because the Void result carries no data.
 */
package com.cylalor.fit;

import android.content.Context;
import android.util.Log;

import com.obrobex.firebase_analytics.FirebaseEventLogger;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.LocaleUtils;
import com.google.android.gms.tasks.OnSuccessListener;

final class WeightWriteSuccessListener implements OnSuccessListener<Void> {

    @Override
    public final void onSuccess(Void it) {
        // 获取同步时间的格式化字符串，以便打印
        String timeStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", LocaleUtils.getLocale()).format(new Date(time));
        // 打印同步成功log
        Log.d("GoogleFitDataManager", "weight = " + weight + ", time = " + timeStr + ", 数据插入成功！");

        FirebaseEventLogger.logCustomEvent(context, "与GoogleFit同步体重数据", "同步到GoogleFit，成功");

    }

    WeightWriteSuccessListener(float weight, long time, Context context) {
        this.weight = weight;
        this.time = time;
        this.context = context;
    }

    final float weight;
    final long time;
    final Context context;

}
