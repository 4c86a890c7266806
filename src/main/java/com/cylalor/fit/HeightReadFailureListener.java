/*
 * When a height read fails, this listener logs the error and, if a callback is set, reports a
 * HeightInfo with height 0 and time 0.
 */
package com.cylalor.fit;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

final class HeightReadFailureListener implements OnFailureListener {

    @Override
    public final void onFailure(Exception it) {
        Log.e("GoogleFitDataManager", "error", it);
        if (this.callback != null) {
            this.callback.onHeightInfo(new HeightInfo(0, 0, 3, null));
        }

    }

    HeightReadFailureListener(HeightInfoCallback callback) {
        this.callback = callback;
    }

    final HeightInfoCallback callback;

}
