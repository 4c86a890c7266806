/*
 * Robolectric tests of the Google Fit sync, with a shadow reporting that Play services are
 * present. Each test signs in through GoogleFitAuthManager with turnOn and creates workouts and
 * body values in the app. It then drives the started GoogleFitService with runStartedService and
 * checks Fit's history through read and latest. The test subscribes to EventBus in setUp and
 * forwards every SyncEvent to handleFitEvent, as a host screen does.
 */
package com.cylalor.fit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.cylalor.thirtydaylib.utils.UserPrefs;
import com.cylalor.workout.userprofile.BodyDataManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.zbn;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.Fitness;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DataReadRequest;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import unnamed.WorkoutDatabase;
import unnamed.WorkoutRecord;

/**
 * Google Fit through the served play-services-auth and the Fitness stand-in. The test hosts the sign-in as the
 * mine tab and the result screen do: it hands the activity result to GoogleFitAuthManager and each SyncEvent to
 * handleFitEvent, and plays the sign-in screen by storing the account as it does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GoogleFitSyncTest.PlayServicesOnDevice.class,
        instrumentedPackages = "com.google.android.gms.common.GooglePlayServicesUtilLight")
public class GoogleFitSyncTest {
    /** The device has Google Play services. */
    @Implements(GooglePlayServicesUtilLight.class)
    public static class PlayServicesOnDevice {
        /**
         * Every availability check reports success, whatever minimum version is asked for. The
         * class is listed in instrumentedPackages so that Robolectric applies this shadow to it,
         * even though it is not an Android framework class.
         */
        @Implementation
        protected static int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
            return ConnectionResult.SUCCESS;
        }
    }

    private static final long HOUR = 3_600_000L;
    /**
     * Taken once per test instance, so every timestamp a test writes is relative to the same
     * moment and falls inside read's range, which ends at now.
     */
    private final long now = System.currentTimeMillis();
    private Application app;
    private Activity activity;
    private GoogleFitAuthManager fit;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        app = (Application) activity.getApplicationContext();
        fit = new GoogleFitAuthManager(activity);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // EventBus.getDefault is process-wide, so unregistering here keeps a finished test
        // instance from receiving later events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SyncEvent event) {
        fit.handleFitEvent(event);
    }

    @Test
    public void withFitOnWorkoutsWeightAndHeightGoToFitAndTheNewerValueComesBack() throws Exception {
        GoogleSignInAccount account = turnOn("sync@example.com");
        // A workout three hours ago with 120.5 kcal; running the started service sends it to Fit
        // as a calories point.
        finishWorkout(now - 3 * HOUR, 120.5);
        runStartedService();
        assertEquals(120.5f, latest(account, DataType.TYPE_CALORIES_EXPENDED), 0.01);

        // Fit holds no weight or height yet, so the app's (weight kept in pounds) go to Fit
        saveWeightAndHeight(154.3, 170, now - 2 * HOUR);
        BodyDataManager.INSTANCE.refreshAll(activity);
        waitFor(() -> !read(account, DataType.TYPE_WEIGHT).isEmpty() && !read(account, DataType.TYPE_HEIGHT).isEmpty());
        // 154.3 lb is about 70 kg (154.3 × 0.4536 ≈ 69.99), and 170 cm is 1.7 m; these are the
        // units the asserts expect in Fit.
        assertEquals(70f, latest(account, DataType.TYPE_WEIGHT), 0.1);
        assertEquals(1.7f, latest(account, DataType.TYPE_HEIGHT), 0.001);

        // newer values in Fit come back into the app
        insert(account, DataType.TYPE_WEIGHT, 68f, now - HOUR);
        insert(account, DataType.TYPE_HEIGHT, 1.75f, now - HOUR);
        BodyDataManager.INSTANCE.refreshAll(activity);
        // 68 kg is about 149.9 lb (68 / 0.4536 ≈ 149.9), and 1.75 m is 175 cm. These Fit values
        // are an hour newer than the app's, so they replace them.
        waitFor(() -> BodyDataManager.dataSource.getHeight(app) == 175 && BodyDataManager.INSTANCE.getLatestWeight(app) < 150);
        assertEquals(149.9, BodyDataManager.INSTANCE.getLatestWeight(app), 0.1);
        // The app keeps the Fit point's own time for the height, not the time it was read.
        assertEquals(now - HOUR, BodyDataManager.dataSource.getHeightTime(app));

        // the Fit broadcast (ClickReceiver) runs the sync again: only the workout finished since goes up
        finishWorkout(now - HOUR / 2, 80);
        app.sendBroadcast(new Intent("rennodex.feeltheburn.burnfatworkout.googlefit").setPackage(app.getPackageName()));
        ShadowLooper.idleMainLooper();
        runStartedService();
        // There are two calorie points in total: the 120.5 kcal point is not sent again, and only
        // the new 80 kcal workout is added.
        assertEquals(2, read(account, DataType.TYPE_CALORIES_EXPENDED).size());
        assertEquals(80f, latest(account, DataType.TYPE_CALORIES_EXPENDED), 0.01);
    }

    @Test
    public void afterTurningFitOffNothingIsSent() throws Exception {
        GoogleSignInAccount account = turnOn("off@example.com");
        runStartedService();
        fit.disconnect();
        assertNull(GoogleSignIn.getLastSignedInAccount(app));

        // a workout ends, weight and height are saved: the result screen syncs
        finishWorkout(now - HOUR, 100);
        saveWeightAndHeight(160, 180, now - HOUR);
        FitDataManager.startFitService(activity);
        runStartedService();
        BodyDataManager.INSTANCE.refreshAll(activity);
        // The sleep and the idle give any background sync a chance to run before Fit is checked
        // for the absence of data.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();

        assertTrue(read(account, DataType.TYPE_CALORIES_EXPENDED).isEmpty());
        assertTrue(read(account, DataType.TYPE_WEIGHT).isEmpty());
        assertTrue(read(account, DataType.TYPE_HEIGHT).isEmpty());
        // Fit refused the service without an account, so later syncs no longer start it
        assertFalse(GoogleFitPrefs.isAuthed(app));
        FitDataManager.startFitService(activity);
        assertNull(shadowOf(app).getNextStartedService());
    }

    /** The Google Fit switch turned on: sign-in, then the host hands on the result and the event. */
    private GoogleSignInAccount turnOn(String email) {
        fit.startSignIn();
        // The sign-in is started for a result with request code 3, the same code handed back to
        // onActivityResult below.
        assertEquals(3, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        GoogleSignInAccount account = GoogleSignInAccount.fromAccountAndScopes(new Account(email, "com.google"),
                new Scope("https://www.googleapis.com/auth/fitness.activity.write"),
                new Scope("https://www.googleapis.com/auth/fitness.body.write"));
        zbn.zbc(app).zbe(GoogleSignInOptions.DEFAULT_SIGN_IN, account); // as the sign-in screen keeps it
        fit.onActivityResult(3, Activity.RESULT_OK);
        assertTrue(GoogleFitPrefs.isOptionEnabled(app));
        return account;
    }

    private void finishWorkout(long endTime, double calories) {
        // The arguments follow WorkoutDatabase's column order. The end time doubles as the date,
        // followed by 10 minutes of exercise, 1 minute of rest, day 3, 8 of 8 exercises, the
        // calories and progress 100.
        WorkoutDatabase.saveWorkout(app, new WorkoutRecord(endTime, endTime, 600_000, 60_000, 0, 1, 3, 0, 0, 8, 8, 8,
                calories, 100));
    }

    private void saveWeightAndHeight(double pounds, int heightCm, long time) {
        // The weight is passed in pounds, the unit the app keeps it in. The height goes both into
        // the record and, through dataSource, in as the current height.
        BodyDataManager.INSTANCE.upsertRecord(app, time, pounds, heightCm, time);
        BodyDataManager.dataSource.setHeight(app, heightCm);
        UserPrefs.setPrefLong(app, "last_update_user_status_time", time); // the result page's and the profile's stamp
    }

    /** Runs each started Fit service until it stops itself. */
    private void runStartedService() throws Exception {
        Intent intent;
        // Drains every recorded service start, including any that a run itself starts, since the
        // queue is read again on each pass.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent() == null) {
                continue; // a binding to Play services, which are not on this machine
            }
            // Only create() is driven, so the wait passes only if the service stops itself without
            // a start command.
            final GoogleFitService service = Robolectric.buildService(GoogleFitService.class, intent).create().get();
            waitFor(() -> shadowOf(service).isStoppedBySelf());
        }
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Runs up to 500 rounds of 10 ms, about five seconds. Each round idles the main looper, so
        // main-thread posts such as EventBus MAIN deliveries run while background work continues.
        // The final call asserts, so a timeout fails the test.
        for (int i = 0; i < 500 && !done.call(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(done.call());
    }

    private List<DataPoint> read(GoogleSignInAccount account, DataType type) {
        DataReadRequest request = new DataReadRequest.Builder().read(type)
                .setTimeRange(1, now, TimeUnit.MILLISECONDS).build();
        return Fitness.getHistoryClient(app, account).readData(request).getResult().getDataSet(type).getDataPoints();
    }

    private float latest(GoogleSignInAccount account, DataType type) {
        List<DataPoint> points = read(account, type);
        // Takes the value of the type's first field from the last point, in the order Fit returns
        // the points.
        return points.get(points.size() - 1).getValue(type.getFields().get(0)).asFloat();
    }

    private void insert(GoogleSignInAccount account, DataType type, float value, long time) {
        DataSet set = DataSet.create(new DataSource.Builder().setDataType(type).build());
        DataPoint point = set.createDataPoint().setTimestamp(time, TimeUnit.MILLISECONDS);
        point.getValue(type.getFields().get(0)).setFloat(value);
        set.add(point);
        // The insert's task is not awaited; the waitFor that follows in the test covers the delay.
        Fitness.getHistoryClient(app, account).insertData(set);
    }
}
