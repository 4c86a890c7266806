/*
 * Google Fit workout provider that returns App's converted workout list, passing true so
 * customized workouts are included.
 */
package rennodex.feeltheburn.burnfatworkout.base;

import com.cylalor.fit.GoogleFitWorkout;
import com.cylalor.fit.WorkoutProvider;

import java.util.List;

class FitDataSupplier implements WorkoutProvider {
    final App app;

    FitDataSupplier(App app) {
        this.app = app;
    }

    @Override
    public List<GoogleFitWorkout> getWorkouts() {
        return app.getFitDataList(true);
    }
}
