/*
 * Uploads new workouts to Google Fit as sessions carrying a calorie data set, then reports the
 * outcome to the service handler. It needs the service's client to be connected. It picks the
 * workouts that end after the stored last update time and inserts them one at a time, blocking on
 * each. After each successful insert it moves the stored time forward, so a later run resumes
 * after the last uploaded workout.
 */
package com.cylalor.fit;

import android.util.Log;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.holenzhou.googlefit.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

import com.google.android.gms.fitness.Fitness;

class SyncWorkoutsTask implements Runnable{

    final GoogleFitService service;

    SyncWorkoutsTask(GoogleFitService service){
        this.service = service;
    }

    // 结果消息: 1 同步成功, 2 同步失败, 3 没有数据需要同步
    @Override
    public void run() {



        try{
            // When the client is missing or not connected, the task returns without sending any
            // result message.
            if(service.client == null ||!service.client.isConnected())
                return;

            long lastUpdateTime = GoogleFitPrefs.getLastUpdateTime(service);



            List<GoogleFitWorkout> workouts = FitDataManager.fetchRecords();


            // A null or empty list ends the run with code 3 before any prefs are written.
            if (workouts == null || workouts.isEmpty()) {

                service.handler.sendEmptyMessage(3);

                return;
            }

            boolean hasNewWorkouts = false;
            boolean success = true;

            for (GoogleFitWorkout workout : workouts) {

                // A workout is uploaded only if it ends after the last synced end time and has a
                // positive duration. Because lastUpdateTime moves forward inside the loop, the
                // list is expected in ascending end-time order. With a stored time of 1000 and
                // workouts ending at 1500, 1400 and 2000, the first is sent (time becomes 1500),
                // the second is skipped and the third is sent.
                if(workout.getEndTime() > lastUpdateTime && workout.getEndTime() > workout.getStartTime()){
                    hasNewWorkouts = true;

                    String sessionName;
                    if (workout.getName() != null) {
                        sessionName = workout.getName();
                    } else {
                        // An unnamed workout uses the app name, which also becomes the session
                        // description and the data stream name.
                        sessionName = service.getString(R.string.app_name);

                    }

                    // Create a session with metadata about the activity.
                    Session session = new Session.Builder()
                            .setActivity("calisthenics")
                            .setName(sessionName)
                            .setStartTime(workout.getStartTime(), TimeUnit.MILLISECONDS)
                            .setDescription(sessionName)
                            .setIdentifier("" + workout.getEndTime())
                            .setEndTime(workout.getEndTime(), TimeUnit.MILLISECONDS)
                            .build();

                    // Build a data source that specifies the data type.
                    DataSource dataSource = new DataSource.Builder()
                            .setAppPackageName(service.getPackageName())
                            .setDataType(DataType.TYPE_CALORIES_EXPENDED)
                            .setStreamName(sessionName)
                            .setType(0)
                            .build();

                    // Create a data set
                    DataSet dataSet = DataSet.create(dataSource);

                    // One data point covers the whole workout interval, stamped at the end time,
                    // carrying the total calories narrowed to float.
                    DataPoint cp = dataSet.createDataPoint();
                    cp.setTimestamp(workout.getEndTime(), TimeUnit.MILLISECONDS);
                    cp.setTimeInterval(workout.getStartTime(), workout.getEndTime(), TimeUnit.MILLISECONDS);
                    cp.getValue(Field.FIELD_CALORIES).setFloat((float) workout.getCalories());
                    dataSet.add(cp);

                    // Create a session insert request
                    SessionInsertRequest insertRequest = new SessionInsertRequest.Builder()
                            .setSession(session)
                            .addDataSet(dataSet)
                            .build();

                    // Insert the session, waiting up to one minute.
                    Status stat = Fitness.SessionsApi.insertSession(service.client,
                            insertRequest).await(1, TimeUnit.MINUTES);

                    // The first failed insert stops the loop, so later workouts wait for the next
                    // run. The stored time stays at the previous success, so the failed workout is
                    // still eligible then.
                    if (!stat.isSuccess()) {
                        success = false;
                        Log.d("GoogleFitService", sessionName + " -- 同步失败" + " -- " + workout);
                        break;
                    } else {
                        Log.d("GoogleFitService", sessionName + " -- 同步成功" + " -- " + workout);
                    }

                    // Record the last update time
                    lastUpdateTime = workout.getEndTime();
                    // Saving after each success, not once at the end, keeps already uploaded
                    // workouts from being sent again if a later insert fails or throws.
                    GoogleFitPrefs.setLastUpdateTime(service,lastUpdateTime);
                }

            }

            // Code 3 means no workout was eligible, 1 that every eligible workout was inserted,
            // and 2 that an insert failed.
            if(!hasNewWorkouts){

                service.handler.sendEmptyMessage(3);

            }else {

                if(success){
                    service.handler.sendEmptyMessage(1);

                }else {

                    service.handler.sendEmptyMessage(2);
                }

            }

        }catch (Exception e){
            // Any exception reports code 2, and workouts inserted before it keep their saved
            // update time.
            e.printStackTrace();
            service.handler.sendEmptyMessage(2);
        }catch (Error e){
            // An Error is only printed, and no result message is sent.
            e.printStackTrace();
        }



    }

}
