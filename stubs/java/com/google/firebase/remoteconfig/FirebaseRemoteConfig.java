/*
 * Stand-in for Firebase Remote Config (firebase-config is not served here, and there is no server). There are
 * no remote values, so no key has a value and each answers with the default the app passes; fetchAndActivate
 * completes successfully on the main looper, activating nothing new.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** The settings tune fetching from the server, which is not there. */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /** True when new values were activated; with no server nothing new ever is. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    /** Null: no key has a remote value, so the caller keeps its default. */
    public FirebaseRemoteConfigValue getValue(String key) {
        // Firebase's getValue never gives null; it returns a value taken from the defaults or from
        // its static default.
        return null;
    }
}
