/*
 * When a weight read fails, this listener logs the error and, if a callback is set, reports a
 * WeightInfo with weight 0.0 and time 0 through onResult.
 */
package com.cylalor.fit;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

final class WeightReadFailureListener implements OnFailureListener {
    @Override
    public final void onFailure(Exception it) {
        Log.e("GoogleFitDataManager", "error", it);
        if (callback != null) {
            callback.onResult(new WeightInfo(0F, 0, 3, null));
        }

    }

    WeightReadFailureListener(GoogleFitResultCallback callback) {
        this.callback = callback;
    }

    final GoogleFitResultCallback callback;

}
