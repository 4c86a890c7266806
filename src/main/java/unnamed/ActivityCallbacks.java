/*
 * Subclasses LifecycleMonitor.Callback to pass each created, resumed or paused activity to the
 * owner's updateActivity, so the owner tracks the latest activity.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

class ActivityCallbacks extends LifecycleMonitor.Callback {

    final ActivityCallbackOwner owner;

    ActivityCallbacks(ActivityCallbackOwner avtivity) {
        super();
        owner = avtivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

            owner.updateActivity(activity);

    }

    @Override
    public void onActivityResumed(Activity activity) {

            owner.updateActivity(activity);

    }

    @Override
    public void onActivityPaused(Activity activity) {
            // Pausing also reports the activity, so the owner still holds it after it leaves the
            // foreground.
            owner.updateActivity(activity);
    }

}
