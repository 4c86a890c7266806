/*
 * Turns a Google Fit height read into a HeightInfo for the callback. It takes the first data point
 * of the height data set, converts metres to whole centimetres and keeps the timestamp in
 * milliseconds. Any exception, including one from an empty data set, makes the callback receive
 * height 0 and time 0 instead.
 */
package com.cylalor.fit;

import android.util.Log;

import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.result.DataReadResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import unnamed.LocaleUtils;
import com.google.android.gms.tasks.OnSuccessListener;

final class HeightReadSuccessListener implements OnSuccessListener<DataReadResponse> {

    @Override
    public final void onSuccess(DataReadResponse it) {
        try {
            DataSet dataSetHeight = it.getDataSet(DataType.TYPE_HEIGHT);
            // GoogleFit 中的身高以米为单位
            float metres = dataSetHeight.getDataPoints().get(0).getValue(dataSetHeight.getDataType().getFields().get(0))
                    .asFloat();
            long time = dataSetHeight.getDataPoints().get(0).getTimestamp(TimeUnit.MILLISECONDS);
            if (callback != null) {
                // Centimetres are truncated, not rounded: 1.755 m gives 175.5, which the cast
                // turns into 175.
                callback.onHeightInfo(new HeightInfo((int) (100 * metres), time));
            }

            // The formatted date is used only in the debug log and does not change the value
            // passed on.
            String formattedTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", LocaleUtils.getLocale()).format(new Date(time));
            Log.d("GoogleFitDataManager", "get data -> height = " + metres + " m (" + formattedTime + ')');
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onHeightInfo(new HeightInfo(0, 0, 3, null));
            }

        }

    }

    HeightReadSuccessListener(HeightInfoCallback callback) {
        this.callback = callback;
    }

    final HeightInfoCallback callback;

}
