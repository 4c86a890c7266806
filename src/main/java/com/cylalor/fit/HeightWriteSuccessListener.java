/*
 * Handles a successful height write to Google Fit. It logs the written height with its time
 * formatted as date and 24-hour clock in the locale from LocaleUtils, then sends a success
 * analytics event. The height, time and context are kept from construction, because the Void
 * result carries no data.
 */
package com.cylalor.fit;

import android.content.Context;
import android.util.Log;

import com.obrobex.firebase_analytics.FirebaseEventLogger;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.LocaleUtils;
import com.google.android.gms.tasks.OnSuccessListener;

final class HeightWriteSuccessListener implements OnSuccessListener<Void> {

    @Override
    public final void onSuccess(Void it) {
        String formattedTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", LocaleUtils.getLocale()).format(new Date(time));
        Log.d("GoogleFitDataManager", "height = " + height + ", time = " + formattedTime + ", 数据插入成功！");
        FirebaseEventLogger.logCustomEvent(context, "与GoogleFit同步身高数据", "同步到GoogleFit，成功");
    }

    HeightWriteSuccessListener(int height, long time, Context context) {
        this.height = height;
        this.time = time;
        this.context = context;
    }

    final int height;
    final long time;
    final Context context;

}
