/*
 * Running the task hands the TaskNotifier, built from the given context, a DeferredSyncListener
 * that holds this task with its name and record.
 */
package unnamed;

import android.content.Context;

/**
 * Saves a finished workout under its name; DeferredSyncListener writes it and announces the change.
 */
public class WorkoutSaveTask implements Runnable {
    final TaskNotifier host;
    final String workoutName;
    final WorkoutRecord workout;

    public WorkoutSaveTask(Context context, String workoutName, WorkoutRecord workout) {
        this.host = new TaskNotifier(context);
        this.workoutName = workoutName;
        this.workout = workout;
    }

    @Override
    public void run() {
        host.complete(new DeferredSyncListener(this));
    }
}
