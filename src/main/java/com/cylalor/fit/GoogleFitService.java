/*
 * Started service that connects to Google Fit when the device has a network connection and stops
 * itself otherwise. connectFit builds a GoogleApiClient for the Sessions API with read and write
 * scopes for activity and body data. It hands connection success and failure to separate callback
 * objects, each given this service. runInBackground starts a new thread that runs a workout sync
 * task built with this service. onBind returns null, so the service can only be started, never
 * bound.
 */
package com.cylalor.fit;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.obrobex.firebase_analytics.FirebaseEventLogger;

import com.google.android.gms.fitness.Fitness;
import unnamed.NetworkUtils;

public class GoogleFitService extends Service {

   private final int codeOne = 1;
   private final int codeTwo = 2;
   private final int codeThree = 3;
   private final int codeFour =4;

    GoogleApiClient client = null;

    @SuppressLint("HandlerLeak")
    Handler handler = new SyncResultHandler(GoogleFitService.this);

    @Override
    public void onCreate() {
        super.onCreate();
        // 判断网络是否可用
        if (NetworkUtils.isNetworkConnected(this)) {
            connectFit();
        } else {
            // 不可用，记录事件并停止服务
            FirebaseEventLogger.logCustomEvent(this, "GoogleFitService", "结束-没有网络");
            // Without a network, the service logs an analytics event and ends at once; no client
            // is built, so client stays null.
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 连接GoogleFit
     */
    private void connectFit() {
        // 初始化对象
        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this);

        // 配置需要请求的权限
        builder.addApi(Fitness.SESSIONS_API)// 插入活动数据所用的 Sessions API
                .addScope(Fitness.SCOPE_ACTIVITY_READ)// 读取活动数据
                .addScope(new Scope("https://www.googleapis.com/auth/fitness.activity.write"))// 插入活动数据
                .addScope(Fitness.SCOPE_BODY_READ)// 读取身体数据
                .addScope(new Scope("https://www.googleapis.com/auth/fitness.body.write"))// 插入身体数据
        ;

        // 配置连接成功后的监听
        builder.addConnectionCallbacks(new GoogleFitConnectionCallbacks(this));
        // 配置连接失败后的监听
        builder.addOnConnectionFailedListener(new GoogleFitConnectionFailedListener(this));

        // 构建client，连接Google Fit
        client = builder.build();
        // connect returns at once; the outcome arrives later on the registered callbacks.
        client.connect();
    }

     final void runInBackground() {
        new Thread(new SyncWorkoutsTask(this)).start();
    }



}
