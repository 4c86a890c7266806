/*
 * Callback that receives a single WeightInfo result through onResult.
 */
package com.cylalor.fit;

public interface GoogleFitResultCallback {
     void onResult(WeightInfo weightInfo);
}
