/*
 * A lazily created singleton that asks GoogleApiAvailability for the services state and reports
 * only SUCCESS as available.
 */
package com.cylalor.thirtydaylib.utils;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Whether Google Play services, which billing and Google Fit need, are there and usable.
 */
public class GooglePlayChecker {
    private static GooglePlayChecker instance;

    public static synchronized GooglePlayChecker getInstance() {
        if (instance == null) {
            instance = new GooglePlayChecker();
        }
        return instance;
    }

    public boolean isAvailable(Context context) {
        try {
            // Any other result, such as a missing, outdated or disabled services app, gives false,
            // as does any exception.
            return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
