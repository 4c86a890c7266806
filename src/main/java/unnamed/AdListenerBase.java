package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public abstract class AdListenerBase {
    public abstract void destroy(Activity activity);

    public abstract void load(Activity activity, AdRequest2 request, AdListener adListener);

    /**
     * This is a public object that callers and subclasses can synchronize on.
     */
    public Object lock = new Object();

    /**
     * What an adapter tells its loader: a load that succeeded (with the view to show, or null for a
     * full-screen ad), a load that failed, a close and a click.
     */
    public interface AdListener {
        void onAdLoaded(Context context, View view);

        void onAdLoadFailed(Context context, AdInfo adInfo);

        void onAdClosed(Context context);

        void onAdClicked(Context context);
    }
}
