/*
 * Stand-in for Google Fit's SessionsApi (play-services-fitness is not served here): inserting a session through a
 * GoogleApiClient; Fitness.SessionsApi keeps the session's data in memory (see HistoryClient).
 */
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.fitness.request.SessionInsertRequest;

public interface SessionsApi {
    PendingResult<Status> insertSession(GoogleApiClient client, SessionInsertRequest request);
}
