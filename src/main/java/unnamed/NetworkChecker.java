/*
 * A server URL starting with file: counts as available without checking connectivity, because the
 * || stops there.
 */
package unnamed;

import android.content.Context;

/**
 * Whether the ad server may be asked: a network is connected, or the server is a local file.
 */
public class NetworkChecker {
    public static boolean isAvailable(Context context) {
        return AdConfigFetcher.serverUrl(context).startsWith("file:") || NetworkUtils.isNetworkConnected(context);
    }
}
