/*
 * Receives result codes on the service handler and ends the run. Code 1 means success, 2 sync
 * failure, 3 nothing to sync and 4 connection failure. Every message, known code or not, finishes
 * by disconnecting a still-connected client and stopping the service.
 */
package com.cylalor.fit;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.holenzhou.googlefit.R;
import com.obrobex.firebase_analytics.FirebaseEventLogger;

class SyncResultHandler extends Handler{

    final GoogleFitService service;

    SyncResultHandler(GoogleFitService service){
        this.service = service;
    }

    // what: 1 同步成功, 2 同步失败, 3 没有数据需要同步, 4 连接失败
    @Override
    public void handleMessage(Message msg) {
        // Only code 1 shows a toast. Codes 2, 3 and 4 are logged without one, and an unknown code
        // logs nothing before the shutdown below.
        switch (msg.what)
        {
            case 1:
                FirebaseEventLogger.logCustomEvent(this.service, "GoogleFitService", "同步成功");
                Toast.makeText(service, service.getString(R.string.sync_success),
                        Toast.LENGTH_LONG).show();

                break;
            case 3:
                FirebaseEventLogger.logCustomEvent(this.service, "GoogleFitService", "结束-没有数据需要同步");
                break;
            case 2:
            case 4:
                if(msg.what == 2){
                    FirebaseEventLogger.logCustomEvent(this.service, "GoogleFitService", "同步失败");
                }else {
                    FirebaseEventLogger.logCustomEvent(this.service, "GoogleFitService", "连接失败");
                }
                break;
        }

        // The null and connection checks let this run after a failed or suspended connection
        // without disconnecting a client that is not connected.
        if (service.client != null && service.client.isConnected()) {
            service.client.disconnect();
        }

        service.stopSelf();
    }

}
