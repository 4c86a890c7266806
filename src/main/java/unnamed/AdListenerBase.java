package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public abstract class AdListenerBase {
    public abstract void release(Activity activity);

    public abstract void loadAd(Activity activity, AdRequest2 request, AdListener adListener);

    /**
     * This is a public object that callers and subclasses can synchronize on.
     */
    public Object lock = new Object();

    public interface AdListener {
        void onAdLoaded(Activity activity, AdInfo adInfo);

        void onAdClosed(Context context);

        void onAdDisplayed(Context context, View view1);

        void onAdClicked(Context context);
    }
}
