/*
 * Storage interface for body data; every call takes a Context. Weight records travel as one JSON
 * string, loaded and saved whole, while height and its change time have their own getters and
 * setters.
 */
package com.cylalor.workout.userprofile;

import android.content.Context;

/**
 * Where BodyDataManager keeps the body data: the weight records as a JSON array, the height and when it
 * changed. The app hands its own in through BodyDataManager.dataSource.
 */
public interface BodyDataSource {
    String loadRecords(Context context);

    void saveRecords(Context context, String json);

    double getLatestWeight(Context context);

    int getHeight(Context context);

    void setHeight(Context context, int height);

    long getHeightTime(Context context);

    void setHeightTime(Context context, long time);
}
