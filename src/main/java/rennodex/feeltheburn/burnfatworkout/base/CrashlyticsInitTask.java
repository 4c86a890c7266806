/*
 * Runnable that starts Fabric with Crashlytics on the application context; App runs it on a
 * separate thread for non-pro users.
 */
package rennodex.feeltheburn.burnfatworkout.base;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

class CrashlyticsInitTask implements Runnable {
    final App app;

    CrashlyticsInitTask(App app) {
        this.app = app;
    }

    @Override
    public void run() {
        Fabric.with(app.getApplicationContext(), new Crashlytics());
    }
}
