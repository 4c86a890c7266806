/*
 * Handles a failed connection of the service's Google API client. The stored authorization is
 * cleared only when the failure has a resolution. Message 4 is sent in every case, the code
 * SyncResultHandler logs as a connection failure.
 */
package com.cylalor.fit;

import com.google.android.gms.common.ConnectionResult;

class GoogleFitConnectionFailedListener implements com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener{

    final GoogleFitService service;

    GoogleFitConnectionFailedListener(GoogleFitService service){
        this.service = service;
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        if (connectionResult.hasResolution()) {
            GoogleFitPrefs.setAuthed(service, false);
        }
        // 连接失败
        service.handler.sendEmptyMessage(4);
    }
}
