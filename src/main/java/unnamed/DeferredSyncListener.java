/*
 * When the notifier completes, saves the owner task's workout with WorkoutDatabase and posts
 * WorkoutChangedEvent on the default EventBus. It does nothing while the host context is null or
 * workoutName is empty.
 */
package unnamed;

import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;

class DeferredSyncListener implements TaskNotifier.Listener {
    final WorkoutSaveTask owner;

    DeferredSyncListener(WorkoutSaveTask task) {
        this.owner = task;
    }
    @Override
    public void onComplete() {
        if (owner.host.context == null) {
            return;
        } else if (TextUtils.isEmpty(owner.workoutName)) {
            return;
        }
        WorkoutDatabase.saveWorkout(owner.host.context, owner.workout);
        EventBus.getDefault().post(WorkoutChangedEvent.INSTANCE);
    }
}
