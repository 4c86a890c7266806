/*
 * Stand-in for Fabric (the Fabric SDK is retired and not served, and it reports to a remote server). with()
 * accepts the kits and starts nothing: the Crashlytics stand-in needs no setup.
 */
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    private static Fabric instance;

    public static synchronized Fabric with(Context context, Kit... kits) {
        if (instance == null) {
            instance = new Fabric();
        }
        return instance;
    }
}
