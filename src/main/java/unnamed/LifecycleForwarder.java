/*
 * Adapts Application.ActivityLifecycleCallbacks to ActivityTracker.LifecycleListener. Each
 * platform callback is forwarded unchanged to the matching lifecycleListener method, along with
 * the activity and any bundle. Registering an instance with an Application sends every activity's
 * lifecycle events to that one listener.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

class LifecycleForwarder
implements Application.ActivityLifecycleCallbacks {

    final ActivityTracker.CreatedListener creationListener;
    final ActivityTracker.LifecycleListener lifecycleListener;

    LifecycleForwarder(ActivityTracker.CreatedListener createdListener, ActivityTracker.LifecycleListener lifecycleListener) {
        this.creationListener = createdListener;
        this.lifecycleListener = lifecycleListener;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // The bundle is the saved state, which the platform passes as null on a first creation.
        lifecycleListener.onCreated(activity, bundle);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        lifecycleListener.onDestroyed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        lifecycleListener.onPaused(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        lifecycleListener.onResumed(activity);
    }

    /**
     * The bundle is the one the activity is saving into, so the listener can add its own state to
     * it.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        lifecycleListener.onSaveInstanceState(activity, bundle);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        lifecycleListener.onStarted(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        lifecycleListener.onStopped(activity);
    }
}
