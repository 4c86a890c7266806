/*
 * Runs as a short-lived started service that copies finished workouts and the profile weight into
 * Google Fit, then stops itself. onCreate checks the network and builds a client with session and
 * history APIs plus write scopes. A successful connection stores the authorized flag and starts a
 * worker thread that uploads each workout newer than the stored sync time as a session with a
 * calories data set. It then reads the last two days of weight and inserts the current weight if
 * it differs. The worker's outcome is posted as a message to syncHandler, which logs it,
 * disconnects and stops the service.
 */
package rennodex.feeltheburn.burnfatworkout.service;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.google.android.gms.fitness.result.DataReadResult;
import com.obrobex.firebase_analytics.FirebaseEventHelper;

import rennodex.feeltheburn.burnfatworkout.R;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.AnalyticsLogger;
import unnamed.FitnessApis;
import unnamed.NetworkUtils;
import unnamed.NumberUtils;
import unnamed.PreferenceHelper;
import unnamed.UserProfile;
import unnamed.WorkoutRecord;

public class GoogleFitService extends Service {

    /**
     * Used as the session name, the calories data source name and a session builder value, so
     * every uploaded workout carries the same label.
     */
    private final String activityName = "Lose weight workout";

    private GoogleApiClient apiClient = null;

    /**
     * Outcome codes posted to syncHandler; as constant final ints they can serve as switch case
     * labels there.
     */
    private final int syncSuccessWhat = 1;
    private final int syncFailWhat = 2;
    private final int noDataWhat = 3;
    private final int connectFailWhat = 4;

    /**
     * Built on the thread that runs onCreate, so messages from the worker thread are handled back
     * on that thread, where the Toast is shown. Every message, known code or not, ends in the
     * disconnect step and stopSelf, so each outcome sent ends the service.
     */
    private Handler syncHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case syncSuccessWhat:
                    AnalyticsLogger.sendEvent(GoogleFitService.this, "GoogleFitService", "同步成功", "");
                    FirebaseEventHelper.logEvent(GoogleFitService.this, "GoogleFitService", "同步成功");
                    Toast.makeText(GoogleFitService.this, getString(R.string.sync_success), Toast.LENGTH_LONG).show();
                    break;
                case syncFailWhat:
                // Both failure codes share one branch; the inner check only picks which analytics
                // label to send, and neither shows a Toast.
                case connectFailWhat:
                    if (msg.what == syncFailWhat) {
                        AnalyticsLogger.sendEvent(GoogleFitService.this, "GoogleFitService", "同步失败", "");
                        FirebaseEventHelper.logEvent(GoogleFitService.this, "GoogleFitService", "同步失败");
                    } else if (msg.what == connectFailWhat) {
                        AnalyticsLogger.sendEvent(GoogleFitService.this, "GoogleFitService", "连接失败", "");
                        FirebaseEventHelper.logEvent(GoogleFitService.this, "GoogleFitService", "连接失败");
                    }
                    break;
                case noDataWhat:
                    AnalyticsLogger.sendEvent(GoogleFitService.this, "GoogleFitService", "结束", "没有数据需要同步");
                    break;
            }

            // Guarded so a null or unconnected client is left alone; apiClient is still null if
            // the service stops before connectFit runs.
            if (apiClient != null && apiClient.d()) {
                apiClient.c();
            }

            GoogleFitService.this.stopSelf();
        }
    };

    @Override
    public IBinder onBind(Intent arg0) {
        // Returning null means clients cannot bind; the service only runs through startService.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Without a network no client is built; the event is logged and the service stops at once.
        if (NetworkUtils.isNetworkAvailable(GoogleFitService.this)) {
            connectFit();
        } else {
            AnalyticsLogger.sendEvent(this, "GoogleFitService", "结束", "没有网络");
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Requests write access for activity data (sessions) and body data (weight), matching the two
     * kinds of inserts done in syncFitnessData.
     */
    private void connectFit() {
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);
        builder.addApi(FitnessApis.sessionsApi);
        builder.addScope(new Scope("https://www.googleapis.com/auth/fitness.activity.write"));

        builder.addApi(FitnessApis.historyApi);
        builder.addScope(new Scope("https://www.googleapis.com/auth/fitness.body.write"));

        builder.addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
            @Override
            public void onConnected(Bundle bundle) {
                //认证成功
                PreferenceHelper.putBoolean(GoogleFitService.this, "google_fit_authed", true);
                // Work runs on a separate thread because each Fit call below blocks in await for
                // up to a minute.
                syncFitnessData();
            }

            @Override
            public void onConnectionSuspended(int i) {
                syncHandler.sendEmptyMessage(connectFailWhat);
            }
        });

        builder.addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
            @Override
            public void onConnectionFailed(ConnectionResult connectionResult) {
                //认证失败
                if (connectionResult.a()) {
                    PreferenceHelper.putBoolean(GoogleFitService.this, "google_fit_authed", false);
                }
                syncHandler.sendEmptyMessage(connectFailWhat);
            }
        });

        // The client is stored in the field before its b() call, because the callbacks and
        // syncHandler read apiClient.
        apiClient = builder.b();
        apiClient.b();
    }

    private void syncFitnessData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    if (apiClient != null && apiClient.d()) {

                        boolean isSynced = false;
                        boolean isSuccess = true;

                        //同步训练数据
                        long lastSyncCalTime = PreferenceHelper.getLong(GoogleFitService.this, "google_fit_last_update_time", 0L);
                        List<WorkoutRecord> calendars = com.cylalor.thirtydaylib.WorkoutDataHelper.getInstance(getApplicationContext()).getWorkouts(true);
                        for (WorkoutRecord calendar : calendars) {

                            //大于上次同步的时间，且开始时间小于结束时间
                            if (calendar.getEndTime() > lastSyncCalTime && calendar.getEndTime() > calendar.getStartTime()) {
                                Session session = new Session.Builder().d("calisthenics").c(activityName).a(calendar.getStartTime(), TimeUnit.MILLISECONDS).a(activityName).b(calendar.getEndTime()+"").b(calendar.getEndTime(), TimeUnit.MILLISECONDS).a();

                                DataSource caloriesSource = new DataSource.Builder().b(getPackageName()).a(DataType.i).a(activityName).a(0).a();
                                DataSet caloriesSet = DataSet.a(caloriesSource);
                                // One calories point spans the workout's start to end, holding the
                                // value from getCalories.
                                DataPoint calory = caloriesSet.a();
                                calory.a(calendar.getEndTime(), TimeUnit.MILLISECONDS);
                                calory.a(calendar.getStartTime(), calendar.getEndTime(), TimeUnit.MILLISECONDS);
                                double cal = calendar.getCalories(GoogleFitService.this);
                                calory.a(Field.y).a((float) cal);
                                caloriesSet.a(calory);

                                SessionInsertRequest request = new SessionInsertRequest.Builder()
                                        .a(session)
                                        .a(caloriesSet)
                                        .a();

                                // On failure the loop stops and the stored time is not advanced,
                                // so that record and any after it are tried again next run. On
                                // success the end time is saved right away, so records already
                                // sent are not resent if a later one fails.
                                Status gStatus = FitnessApis.sessionsClient.insertSession(apiClient, request).await(1, TimeUnit.MINUTES);
                                if (!gStatus.d()) {
                                    isSuccess = false;
                                    isSynced = true;
                                    break;
                                } else {
                                    isSynced = true;
                                    lastSyncCalTime = calendar.getEndTime();
                                    PreferenceHelper.putLong(GoogleFitService.this, "google_fit_last_update_time", lastSyncCalTime);
                                }
                            }
                        }

                        // The weight read window runs from now back two calendar days; endTime is
                        // also reused as the new weight point's time.
                        Calendar c2 = Calendar.getInstance();
                        c2.setTime(new Date());
                        long endTime = c2.getTimeInMillis();
                        c2.add(Calendar.DATE, -2);
                        long startTime = c2.getTimeInMillis();
                        DataReadRequest readRequest = new DataReadRequest.Builder().a(DataType.B)
                                .a(startTime, endTime, TimeUnit.MILLISECONDS).a();
                        DataReadResult dataReadResult = FitnessApis.historyClient.readData(apiClient, readRequest).await(1, TimeUnit.MINUTES);
                        // If no matching point is found lastWeight stays 0, so any valid profile
                        // weight of at least 20 differs by more than 0.2 and is uploaded.
                        long lastTime = 0;
                        float lastWeight = 0;
                        if (dataReadResult != null && dataReadResult.a().d()) {
                            if (dataReadResult.b().size() > 0) {
                                for (DataSet dataSet : dataReadResult.b()) {
                                    for (DataPoint point : dataSet.c()) {
                                        // Keeps the newest point whose d().c() name equals
                                        // "Loseweight weight", the same name given to the source
                                        // at insert, so only this app's earlier weight writes
                                        // count.
                                        if (point.b(TimeUnit.MILLISECONDS) > lastTime) {
                                            String name = point.d().c();
                                            if (name != null && name.equals("Loseweight weight")) {
                                                lastTime = point.b(TimeUnit.MILLISECONDS);
                                                lastWeight = point.a(Field.q).d();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        //同步体重数据
                        float weightInt = (float) NumberUtils.round(UserProfile.getWeight(GoogleFitService.this), 1);
                        if (weightInt >= 20) {
                            // Example: last stored 70.0 and profile 70.1 gives a difference of
                            // 0.1, so nothing is written; profile 70.5 is written.
                            if (Math.abs(weightInt - lastWeight) > 0.2f) {
                                DataSource source = new DataSource.Builder().a(GoogleFitService.this).a(DataType.B).a("Loseweight weight").a(0).a();

                                DataSet set = DataSet.a(source);

                                DataPoint point = set.a()
                                        .a(endTime, endTime, TimeUnit.MILLISECONDS);
                                point.a(Field.q).a(weightInt);
                                set.a(point);

                                Status status = FitnessApis.historyClient.insertData(apiClient, set).await(1, TimeUnit.MINUTES);
                                // A failed weight insert leaves both flags unchanged, so it is not
                                // reported as a sync failure.
                                if (status.d()) {
                                    isSynced = true;
                                }
                            }
                        }

                        // Reached when no workout was sent and no weight was written, which gives
                        // the no-data outcome.
                        if (!isSynced) {//没有数据要同步
                            syncHandler.sendEmptyMessage(noDataWhat);
                            return;
                        }

                        if (isSuccess) {
                            syncHandler.sendEmptyMessage(syncSuccessWhat);
                        } else {
                            syncHandler.sendEmptyMessage(syncFailWhat);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    AnalyticsLogger.sendException(GoogleFitService.this, "Exception-insertFitnessData", e, false);
                    syncHandler.sendEmptyMessage(syncFailWhat);
                } catch (Error e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Starts the service only when all three checks pass: the user option is on, Play services
     * report SUCCESS and the authorized flag is set. Any exception or error from these checks is
     * printed and the service is not started.
     */
    public static void startIfAuthorized(Activity context) {
        try {
            if (PreferenceHelper.getBoolean(context, "google_fit_option", false)
                    && GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
                    && PreferenceHelper.getBoolean(context, "google_fit_authed", false)) {
                Intent i = new Intent(context, GoogleFitService.class);
                context.startService(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }


    }
}
