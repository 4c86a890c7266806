/*
 * Listener with the same single onResult(WeightInfo) shape as GoogleFitResultCallback.
 */
package com.cylalor.fit;

public abstract interface GoogleFitResultListener {
    void onResult(WeightInfo paramWeightInfo);
}
