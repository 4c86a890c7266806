/*
 * Reads and writes weight and height through the Google Fit history client for the signed-in
 * Google account, and gates a background GoogleFitService behind app preferences and a Play
 * services check. Reads and writes are asynchronous: each method builds a request, submits it and
 * returns at once. Results reach the caller through listener objects that wrap the caller's
 * callback. The sync methods read the latest GoogleFit value and pass it to a listener holding the
 * app's own last record. Workout records come from a provider that must be registered through
 * setDataFetcher before fetchRecords returns anything.
 */
package com.cylalor.fit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.fitness.request.DataReadRequest
import com.obrobex.firebase_analytics.FirebaseEventLogger
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * 用于获取 GoogleFit 的数据
 * */
object FitDataManager {

    /**
     * Stays null until setDataFetcher is called, and a later call replaces the earlier provider.
     */
    private var dataFetcher: WorkoutProvider? = null

    @JvmStatic
    fun setDataFetcher(dataFetcher: WorkoutProvider) {
        this.dataFetcher = dataFetcher
    }


    @JvmStatic
    fun fetchRecords(): List<GoogleFitWorkout> {
        // The field is copied into a local so the null check can smart-cast it; with no provider
        // set, a fresh empty list is returned rather than null.
        return when (val dataFetcher = dataFetcher) {
            null -> ArrayList()
            else -> dataFetcher.workouts
        }
    }

    @JvmStatic
    fun startFitService(context: Activity) {
        // The service starts only when the option check passes, Play services reports SUCCESS and
        // the auth check passes; any Exception or Error thrown along the way is printed and
        // swallowed, so the caller never sees it.
        try {
            if (GoogleFitPrefs.isOptionEnabled(context)) {
                val intResult =
                    GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
                if (intResult == ConnectionResult.SUCCESS) {
                    if (GoogleFitPrefs.isAuthed(context)) {
                        val it = Intent(context, GoogleFitService::class.java)
                        context.startService(it)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: Error) {
            e.printStackTrace()
        }
    }

    /**
     * 读取最新的体重数据
     * */
    @JvmStatic
    fun readLatestWeight(context: Context, callback: GoogleFitResultCallback?) {
        // Without a signed-in account no read is made, and the callback gets a default WeightInfo
        // right away.
        val lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(context)

        // 检查GoogleFit账号是否有授权
        if (lastSignedInAccount == null) {
            Log.e("GoogleFitDataManager", "当前未连接GoogleFit")
            callback?.onResult(WeightInfo())
            return
        }

        // The Calendar round trip just yields the current time in milliseconds, used as the end of
        // the range.
        val cal = Calendar.getInstance()
        val now = Date()
        cal.time = now
        val endTime = cal.timeInMillis
        // The range runs from millisecond 1 after the epoch up to now, and setLimit(1) caps the
        // answer at a single data point.
        val readRequest = DataReadRequest.Builder()
            .read(DataType.TYPE_WEIGHT).setTimeRange(1, endTime, TimeUnit.MILLISECONDS).setLimit(1).build()

        // The read runs asynchronously, so this method returns before any result exists.
        Fitness.getHistoryClient(context, lastSignedInAccount).readData(readRequest)
            .addOnSuccessListener(WeightReadSuccessListener(callback))
            .addOnFailureListener(WeightReadFailureListener(callback))
    }

    /**
     * 读取最新的身高数据
     * */
    @JvmStatic
    fun readLatestHeight(context: Context, callback: HeightInfoCallback?) {
        // Follows the same steps as readLatestWeight but for TYPE_HEIGHT; a missing account
        // answers with a default HeightInfo.
        val lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(context)
        // 检查GoogleFit账号是否有授权
        if (lastSignedInAccount == null) {
            Log.e("GoogleFitDataManager", "当前未连接GoogleFit")
            callback?.onHeightInfo(HeightInfo())
            return
        }

        val cal = Calendar.getInstance()
        val now = Date()
        cal.time = now
        val endTime = cal.timeInMillis
        val readRequest = DataReadRequest.Builder()
            .read(DataType.TYPE_HEIGHT).setTimeRange(1, endTime, TimeUnit.MILLISECONDS).setLimit(1).build()

        Fitness
            .getHistoryClient(context, lastSignedInAccount).readData(readRequest)
            .addOnSuccessListener(HeightReadSuccessListener(callback))
            .addOnFailureListener(HeightReadFailureListener(callback))
    }

    /**
     * 从GoogleFit同步身高到APP内, 同步完成后，将同步结果写回调接口上报
     * @param context
     * @param appHeightInfo APP内记录的上一次身高数据
     * @param syncListener 同步结果回调接口
     * */
    @JvmStatic
    fun syncHeight(
        context: Context,
        appHeightInfo: HeightInfo,
        syncListener: HeightInfoReceiver
    ) {
        // The caller's receiver and the app's last height are wrapped in HeightSyncListener, which
        // is what receives the GoogleFit read result.
        readLatestHeight(context,
            HeightSyncListener(appHeightInfo, context, syncListener)
        )
    }

    /**
     * 执行 GoogleFit 和 APP 内体重同步
     * @param context
     * @param appWeightInfo APP内记录的上一次体重数据
     * @param syncListener 同步结果回调接口
     * */
    @JvmStatic
    fun syncWeight(context: Context, appWeightInfo: WeightInfo, syncListener: GoogleFitResultListener) {
        // The caller's listener and the app's last weight are wrapped in WeightSyncListener, which
        // receives the GoogleFit read result.
        readLatestWeight(context,
            WeightSyncListener(appWeightInfo, context, syncListener)
        )
    }

    /**
     * 将指定的数据写入到GoogleFit上
     * @param context
     * @param weight 体重， 单位：千克
     * @param time 时间，单位：毫秒
     * */
    @JvmStatic
    fun writeWeight(context: Context, weight: Float, time: Long) {
        // With no signed-in account the write is skipped with no log and no callback.
        val lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(context)
        if (lastSignedInAccount != null) {
            try {
                val weightDataType = DataType.TYPE_WEIGHT
                // Start and end are both time, so the data point covers a single instant.
                val ds = buildDataSet(context, weightDataType, weight, time, time)
                Fitness
                    .getHistoryClient(context, lastSignedInAccount)
                    .insertData(ds)
                    .addOnSuccessListener(WeightWriteSuccessListener(weight, time, context))
                    .addOnFailureListener(WeightWriteFailureListener(context))
            } catch (e: Exception) {
                Log.e("GoogleFitDataManager", "error", e)
                // Only exceptions thrown while building or submitting the request land here;
                // failures of the asynchronous insert go to the failure listener instead.
                FirebaseEventLogger.logCustomEvent(
                    context,
                    "与GoogleFit同步体重数据",
                    "同步到GoogleFit，失败 " + e.message
                )
            }
        }
    }

    /**
     * 将指定的数据写入到GoogleFit上
     * @param context
     * @param height 身高， 单位：CM
     * @param time 时间，单位：毫秒
     * */
    @JvmStatic
    fun writeHeight(context: Context, height: Int, time: Long) {
        val lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(context)
        if (lastSignedInAccount != null) {
            try {
                val heightDataType = DataType.TYPE_HEIGHT
                // Google Fit stores height in metres, so the centimetre value is divided by 100 as
                // a Float, for example 175 becomes 1.75f, which also satisfies the Float cast in
                // buildDataSet.
                val ds = buildDataSet(context, heightDataType, height / 100f, time, time)
                Fitness
                    .getHistoryClient(context, lastSignedInAccount)
                    .insertData(ds)
                    .addOnSuccessListener(HeightWriteSuccessListener(height, time, context))
                    .addOnFailureListener(HeightWriteFailureListener(context))
            } catch (e: Exception) {
                Log.e("GoogleFitDataManager", "error", e)
                FirebaseEventLogger.logCustomEvent(
                    context,
                    "与GoogleFit同步身高数据",
                    "同步到GoogleFit，失败 " + e.message
                )
            }
        }
    }

    /**
     * Builds a DataSet holding one data point whose source is this app's package.
     */
    private fun buildDataSet(
        context: Context,
        type: DataType,
        value: Any?,
        fromTime: Long,
        toTime: Long
    ): DataSet {
        val s = DataSource.Builder()
            .setAppPackageName(context).setDataType(type).setType(0).build()

        val dataSet = DataSet.create(s)

        val dataPoint = dataSet.createDataPoint().setTimeInterval(fromTime, toTime, TimeUnit.MILLISECONDS)

        // Every type other than TYPE_WEIGHT is written to FIELD_HEIGHT; value must be a Float or
        // the cast throws ClassCastException, which the callers' catch blocks log.
        if (type == DataType.TYPE_WEIGHT) {
            dataPoint.getValue(Field.FIELD_WEIGHT).setFloat(value as Float)
        } else {
            dataPoint.getValue(Field.FIELD_HEIGHT).setFloat(value as Float)
        }
        dataSet.add(dataPoint)
        return dataSet
    }
}
