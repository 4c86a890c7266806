/*
 * Handles connection events for the service's Google API client. A successful connection marks the
 * account as authorized and starts the background work. A suspension sends message 4, the code
 * SyncResultHandler logs as a connection failure.
 */
package com.cylalor.fit;

import android.os.Bundle;

class GoogleFitConnectionCallbacks implements com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks{

    final GoogleFitService service;

    GoogleFitConnectionCallbacks(GoogleFitService service){
        this.service = service;
    }

    @Override
    public void onConnected(Bundle bundle) {
        GoogleFitPrefs.setAuthed(service, true);
        service.runInBackground();
    }

    @Override
    public void onConnectionSuspended(int i) {
        // 连接失败
        service.handler.sendEmptyMessage(4);
    }
}
