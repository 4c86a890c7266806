/*
 * Handles a failed weight write to Google Fit by logging the error and sending an analytics event
 * whose text ends with the exception message.
 */
package com.cylalor.fit;

import android.content.Context;
import android.util.Log;

import com.obrobex.firebase_analytics.FirebaseEventLogger;

import com.google.android.gms.tasks.OnFailureListener;

final class WeightWriteFailureListener implements OnFailureListener {
    @Override
    public final void onFailure(Exception it) {
        Log.e("GoogleFitDataManager", "error", it);
        FirebaseEventLogger.logCustomEvent(context, "与GoogleFit同步体重数据", "同步到GoogleFit，失败 " + it.getMessage());

    }

    WeightWriteFailureListener(Context context) {
        this.context = context;
    }

    final Context context;

}
