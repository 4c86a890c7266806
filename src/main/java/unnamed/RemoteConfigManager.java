/*
 * Wraps Firebase Remote Config in a lazily created singleton whose construction starts one
 * fetch-and-activate. The success and failure listeners receive this object and the caller's
 * callback. A fetch is skipped while lastFetchTime is within fetchIntervalMs of now, or while
 * another fetch is marked as running. getString reads the active value directly.
 */
package unnamed;

import android.text.TextUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;
import com.obrobex.baseadlib.DebugConfig;

public class RemoteConfigManager {
    private static RemoteConfigManager instance;
    /**
     * -1 means no recorded fetch; now minus -1 always exceeds the twelve-hour interval, so the
     * check lets the fetch proceed.
     */
    static long lastFetchTime = -1;
    private static long fetchIntervalMs = (long)12 * 60 * 60 * 1000;
    private FirebaseRemoteConfig remoteConfig;
    /**
     * Set before the asynchronous request starts; in this class it is cleared only when setup
     * throws.
     */
    boolean fetching = false;

    public interface FetchCallback {
        void onComplete(boolean isSuccess);
    }

    private RemoteConfigManager(final FetchCallback callback) {
        fetchConfig(callback);
    }

    private synchronized void fetchConfig(final FetchCallback callback) {
        try {
            remoteConfig = FirebaseRemoteConfig.getInstance();

            long currentTime = System.currentTimeMillis();
            // Expired once more than 12 h (43,200,000 ms) have passed since lastFetchTime.
            boolean isExpire = currentTime - lastFetchTime  > fetchIntervalMs;
            if (!isExpire) {
                if(callback!=null){
                    callback.onComplete(false);
                }
                return;
            }
            lastFetchTime = -1;

            if(fetching){
                if(callback!=null){
                    callback.onComplete(false);
                }
                return;
            }
            fetching = true;
            ConfigFetchSuccessListener fetchSuccessListener = new ConfigFetchSuccessListener(this, callback);
            ErrorForwardingCallback fetchFailureListener = new ErrorForwardingCallback(this, callback);
            FirebaseRemoteConfigSettings configSettings;
            // Debug builds set a zero minimum fetch interval and enable developer mode; release
            // builds use 3600 s.
            if (DebugConfig.debug) {
                FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
                builder.setMinimumFetchIntervalInSeconds(0);
                builder.setFetchTimeoutInSeconds(60);
                builder.setDeveloperModeEnabled(true);
                configSettings = builder.build();
            } else {
                FirebaseRemoteConfigSettings.Builder builder = new FirebaseRemoteConfigSettings.Builder();
                builder.setMinimumFetchIntervalInSeconds(60 * 60);
                builder.setFetchTimeoutInSeconds(60);
                configSettings = builder.build();
            }
            remoteConfig.setConfigSettingsAsync(configSettings);
            remoteConfig.fetchAndActivate().addOnSuccessListener(fetchSuccessListener).addOnFailureListener(fetchFailureListener);
        } catch (Throwable throwable) {
            // A failure during setup reports false to the callback and clears fetching.
            throwable.printStackTrace();
            if (callback != null) {
                callback.onComplete(false);
            }
            fetching= false;
        }
    }

    /**
     * Singleton
     */
    public static synchronized RemoteConfigManager getInstance(final FetchCallback callback) {
        // Only the call that creates the instance uses its callback; later calls return the
        // existing instance and never invoke theirs.
        if (instance == null) {
            instance = new RemoteConfigManager(callback);
        }
        return instance;
    }

    public String getString(String key, String defaultVal) {
        try {
            if (remoteConfig == null) {
                remoteConfig = FirebaseRemoteConfig.getInstance();
            }

            if (!TextUtils.isEmpty(key)) {
                FirebaseRemoteConfigValue config = remoteConfig.getValue(key);
                // Only an empty key, a null value or an exception falls back to defaultVal.
                if (config != null) {
                    return config.asString();
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return defaultVal;
    }

}
