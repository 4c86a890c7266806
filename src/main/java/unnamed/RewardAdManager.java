/*
 * Lazily created singleton that requests reward ads by passing the given callbacks to AdHelper.
 */
package unnamed;

import android.content.Context;

import com.cylalor.thirtydaylib.utils.AdHelper;

public class RewardAdManager  extends DialogCallbacks {

    private static RewardAdManager instance;

    /**
     * synchronized makes concurrent first calls share a single instance.
     */
    public static synchronized RewardAdManager getInstance() {
        if (instance == null)
            instance = new RewardAdManager();
        return instance;
    }

    @Override
    protected AdLoadListenerWrapper createRequest(Context context, AdLoadListenerWrapper callbacks) {
        // The same wrapper object that was passed in is returned, after AdHelper has been given
        // it.
        AdHelper.addRewardAds(context, callbacks);
        return callbacks;
    }
}
