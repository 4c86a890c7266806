package unnamed;

import android.app.Activity;

/**
 * Base of the network adapters that the loaders create by class name: load one request, report
 * through the listener, destroy.
 */
public abstract class NativeMediationAd extends AdListenerBase {
    public abstract void load(Activity activity, AdRequest2 request, AdListener listener);

    public abstract void destroy(Activity activity);

    @Override
    public void loadAd(Activity activity, AdRequest2 request, AdListener adListener) {
        load(activity, request, adListener);
    }

    @Override
    public void release(Activity activity) {
        destroy(activity);
    }
}
