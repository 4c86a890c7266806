/*
 * Turns a Google Fit weight read into a WeightInfo. It takes the first data point of the weight
 * data set and reads its first field as a float, along with its timestamp in milliseconds, then
 * passes both to the callback. Any exception, such as one from an empty list of data points, sends
 * weight 0.0 and time 0 instead.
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

final class WeightReadSuccessListener implements OnSuccessListener<DataReadResponse> {

    @Override
    public final void onSuccess(DataReadResponse it) {
        try {
            DataSet dataSetWeight = it.getDataSet(DataType.TYPE_WEIGHT);
            // The value is passed on without conversion; the log below labels it as kilograms.
            float weight = dataSetWeight.getDataPoints().get(0).getValue(dataSetWeight.getDataType().getFields().get(0))
                    .asFloat();
            long time = dataSetWeight.getDataPoints().get(0).getTimestamp(TimeUnit.MILLISECONDS);
            // A null callback skips delivery, but the value is still logged.
            if (callback != null) {
                callback.onResult(new WeightInfo(weight, time));
            }
            String formatTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", LocaleUtils.getLocale())
                    .format(new Date(time));
            Log.d("GoogleFitDataManager", "get data -> weight = " + weight + " kg (" + formatTime + ')');
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onResult(new WeightInfo( 0.0F, 0, 3, null));
            }

        }

    }

    WeightReadSuccessListener(GoogleFitResultCallback callback) {
        this.callback = callback;
    }

    final GoogleFitResultCallback callback;
}
