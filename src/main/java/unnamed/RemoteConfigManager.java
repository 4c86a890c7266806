package unnamed;

import android.text.TextUtils;

import com.obrobex.baseadlib.DebugConfig;

public class RemoteConfigManager {
    private static RemoteConfigManager instance;
    /**
     * -1 makes the first check always count as expired.
     */
    static long lastFetchTime = -1;
    /**
     * 12 h = 12 * 60 * 60 * 1000 = 43,200,000 ms between fetches.
     */
    private static long fetchIntervalMs = (long)12 * 60 * 60 * 1000;
    private com.google.firebase.remoteconfig.a remoteConfig;
    boolean fetching = false;

    public interface FetchCallback {
        void onComplete(boolean isSuccess);
    }

    private RemoteConfigManager(final FetchCallback callback) {
        fetchConfig(callback);
    }

    private synchronized void fetchConfig(final FetchCallback callback) {
        try {
            remoteConfig = com.google.firebase.remoteconfig.a.d();

            long currentTime = System.currentTimeMillis();
            // Within the interval the fetch is skipped and the callback gets false.
            boolean isExpire = currentTime - lastFetchTime  > fetchIntervalMs;
            if (!isExpire) {
                if(callback!=null){
                    callback.onComplete(false);
                }
                return;
            }
            // Reset so a failed fetch does not block the next attempt by the interval.
            lastFetchTime = -1;

            // A fetch already in flight answers false instead of starting a second one.
            if(fetching){
                if(callback!=null){
                    callback.onComplete(false);
                }
                return;
            }
            fetching = true;
            FetchSuccessListener fetchSuccessListener = new FetchSuccessListener(this, callback);
            FetchFailureListener fetchFailureListener = new FetchFailureListener(this, callback);
            com.google.firebase.remoteconfig.g configSettings;
            // Debug builds set zero for the b value and enable the extra flag; release builds use
            // 3600 for b.
            if (DebugConfig.debug) {
                com.google.firebase.remoteconfig.g.a builder = new com.google.firebase.remoteconfig.g.a();
                builder.b(0);
                builder.a(60);
                builder.a(true);
                configSettings = builder.a();
            } else {
                com.google.firebase.remoteconfig.g.a builder = new com.google.firebase.remoteconfig.g.a();
                builder.b(60 * 60);
                builder.a(60);
                configSettings = builder.a();
            }
            remoteConfig.a(configSettings);
            remoteConfig.c().a(fetchSuccessListener).a(fetchFailureListener);
        } catch (Throwable throwable) {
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
        // The callback is used only on the first call; later calls get the existing instance with
        // no fetch.
        if (instance == null) {
            instance = new RemoteConfigManager(callback);
        }
        return instance;
    }

    public String getString(String key, String defaultVal) {
        try {
            if (remoteConfig == null) {
                remoteConfig = com.google.firebase.remoteconfig.a.d();
            }

            // An empty key returns defaultVal without a lookup; so does any thrown error.
            if (!TextUtils.isEmpty(key)) {
                com.google.firebase.remoteconfig.h config = remoteConfig.a(key);
                if (config != null) {
                    return config.a();
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return defaultVal;
    }

}
