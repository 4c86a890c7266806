package rennodex.feeltheburn.burnfatworkout.base;

import com.crashlytics.android.Crashlytics;

import unnamed.CrashReporter;

/**
 * Runs on a background thread so crash-reporter setup does not block onCreate.
 */
class CrashlyticsInitTask implements Runnable {
    final App app;

    CrashlyticsInitTask(App app) {
        this.app = app;
    }

    @Override
    public void run() {
        CrashReporter.init(app.getApplicationContext(), new Crashlytics());
    }
}
