/*
 * Failure listener for a remote-config fetch: it reports false to the optional callback, then
 * clears the host manager's fetching flag.
 */
package unnamed;

import com.google.android.gms.tasks.OnFailureListener;

class ErrorForwardingCallback implements OnFailureListener {
    final RemoteConfigManager outer;

    final RemoteConfigManager.FetchCallback callback;

    ErrorForwardingCallback(RemoteConfigManager host, RemoteConfigManager.FetchCallback callback) {
        this.outer = host;
        this.callback = callback;
    }

    @Override
    public void onFailure(Exception ex) {
        if (callback != null) {
            callback.onComplete(false);
        }
        outer.fetching = false;
    }
}
