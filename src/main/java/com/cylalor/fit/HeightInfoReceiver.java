/*
 * Receives the Google Fit height that HeightSyncListener chose to pass to the app.
 */
package com.cylalor.fit;

/**
 * 同步身高数据时，如果GoogleFit的数据较新且大于0，传递回app
 */
public interface HeightInfoReceiver {
    public abstract void onHeightInfo(HeightInfo heightInfo);
}
