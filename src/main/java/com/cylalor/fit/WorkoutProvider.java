/*
 * Source of the GoogleFitWorkout list to sync, through its single getWorkouts method.
 */
package com.cylalor.fit;

import java.util.List;

public interface WorkoutProvider {

    List<GoogleFitWorkout> getWorkouts();

}
