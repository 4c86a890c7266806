package com.cylalor.fit;

import android.util.Log;

import unnamed.FailureCallback;

/**
 * Read failures are reported as an all-zero WeightInfo, the same as an empty result.
 */
final class WeightReadFailureListener implements FailureCallback {
    @Override
    public final void onFailure(Exception it) {
        Log.e("GoogleFitDataManager", "error", it);
        GoogleFitResultCallback cb = callback;
        if (cb != null) {
            cb.onResult(new WeightInfo(0F, 0, 3, null));
        }

    }

    WeightReadFailureListener(GoogleFitResultCallback callback) {
        this.callback = callback;
    }

    final GoogleFitResultCallback callback;

}
