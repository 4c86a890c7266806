/*
 * Once a fetch task succeeds, stamps the owner's static fetch time, tells the listener and clears
 * the owner's fetching flag.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Completion handler for a remote config fetch; the listener is told true whatever result arrives.
 */
class ConfigFetchSuccessListener
implements OnSuccessListener<Boolean> {

    final RemoteConfigManager owner;
    final RemoteConfigManager.FetchCallback listener;

    ConfigFetchSuccessListener(RemoteConfigManager remoteConfigManager, RemoteConfigManager.FetchCallback fetchCallback) {
        owner = remoteConfigManager;
        listener = fetchCallback;
    }

    /**
     * Only successful fetches reach this listener; a failed task never calls onSuccess.
     */
    @Override
    public void onSuccess(Boolean result) {
        // Logged at error level under "ad_log", whatever the result.
        Log.e("ad_log", result + "  x ");
        // Stamped before the listener runs, and fetching is cleared only after it returns.
        RemoteConfigManager.lastFetchTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onComplete(true);
        }
        owner.fetching = false;
    }
}
