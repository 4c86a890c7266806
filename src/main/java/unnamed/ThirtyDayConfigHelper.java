/*
 * Process-wide singleton, created lazily. Its request hook registers the given listener for
 * interstitial ads through AdHelper and returns that same listener.
 */
package unnamed;

import android.content.Context;

import com.cylalor.thirtydaylib.utils.AdHelper;

public class ThirtyDayConfigHelper extends DialogCallbacks {

    private static ThirtyDayConfigHelper instance = null;

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized ThirtyDayConfigHelper getInstance() {
        if (null == instance) {
            instance = new ThirtyDayConfigHelper();
        }
        return instance;
    }

    @Override
    protected AdLoadListenerWrapper createRequest(Context ctx, AdLoadListenerWrapper listener) {
        AdHelper.addInterstitialAds(ctx, listener);

        return listener;
    }
}
