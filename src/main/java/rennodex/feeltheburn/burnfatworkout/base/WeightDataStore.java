/*
 * Body-data source backed by preferences. Weight records are kept as one JSON string under
 * "data_weight", and "[]" is returned when nothing is saved. Height is written as a float through
 * UserPrefs but read back through PrefsHelper.
 */
package rennodex.feeltheburn.burnfatworkout.base;

import android.content.Context;

import com.cylalor.thirtydaylib.utils.UserPrefs;
import unnamed.PrefsHelper;
import com.cylalor.workout.userprofile.BodyDataSource;

class WeightDataStore implements BodyDataSource {
    final App app;

    WeightDataStore(App app) {
        this.app = app;
    }

    @Override
    public void saveRecords(Context context, String json) {
        UserPrefs.setPrefString(context, "data_weight", json);
    }

    @Override
    public long getHeightTime(Context context) {
        return UserPrefs.getHeightLastModified(context);
    }

    @Override
    public String loadRecords(Context context) {
        return UserPrefs.getPrefString(context, "data_weight", "[]");
    }

    @Override
    public double getLatestWeight(Context context) {
        return PrefsHelper.getLastWeight(context);
    }

    @Override
    public int getHeight(Context context) {
        // The cast truncates, so a stored height of 175.9 is returned as 175.
        return (int) PrefsHelper.getLastHeight(context);
    }

    @Override
    public void setHeight(Context context, int height) {
        UserPrefs.setLastInputHeight(context, (float) height);
    }

    @Override
    public void setHeightTime(Context context, long lastModified) {
        UserPrefs.setHeightLastModified(context, lastModified);
    }
}
