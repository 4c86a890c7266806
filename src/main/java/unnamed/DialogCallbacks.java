/*
 * Manages one full-screen ad per instance: load() makes an AdLoader through the subclass's
 * createRequest, show() displays it and dismiss() releases it. Pro users get no load and no show,
 * and the caller's FullScreenAdListener gets onClose whenever nothing is shown. notifyShown and
 * notifyClosed report to the last listener passed to show(), so a notifyClosed from load() reaches
 * that earlier listener, or no one before any show().
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.cylalor.thirtydaylib.utils.AdHelper;
import com.cylalor.thirtydaylib.utils.UserPrefs;

public abstract class DialogCallbacks {
    long lastShowTime = 0;
    private AdLoader adHolder;

    /**
     * 预先加载广告
     */
    public void load(Activity activity){
        if (UserPrefs.isProUser(activity)){
            notifyClosed();
            return;
        }
        // A loaded ad is reused only while less than AdHelper.adIntervalMillis has passed since
        // lastShowTime. Otherwise the old loader is released and a new one is created.
        boolean isTimeEnd = System.currentTimeMillis() - lastShowTime > AdHelper.adIntervalMillis;
        if (adHolder!=null && adHolder.isLoaded()&& !isTimeEnd) {
            notifyClosed();
        } else {
            dismiss(activity);
            AdLoadListenerWrapper adLoadListenerWrapper = new AdLoadListenerWrapper(new ActivityAdListener(this, activity));
            adHolder = new AdLoader(activity, createRequest(activity, adLoadListenerWrapper));
        }
    }


    /**
     * 展示广告
     */
    public void  show(final Activity activity, FullScreenAdListener fullScreenAdListener) {
        listener = fullScreenAdListener;
        if (UserPrefs.isProUser(activity)){
            notifyClosed();
            return;
        }
        long currentTime = System.currentTimeMillis();
        // The ad is shown only when the current time is later than the stored last_show_full_time,
        // and the default of 0 lets the first show through.
        if (currentTime - UserPrefs.getPrefLong(activity, "last_show_full_time", 0L) > 0L) {
            if (adHolder != null) {
                adHolder.show(activity, new FullAdShowListener(this, activity, currentTime), AdConfig.fullAdShowStyle, AdConfig.fullAdShowDelay);
            } else {
                notifyClosed();
            }
        } else {
            notifyClosed();
        }
    }

    private FullScreenAdListener listener;

    final void notifyShown() {
        if (listener != null) {
            listener.onShown();
        }
    }

    final void notifyClosed() {
        if (listener != null) {
            listener.onClose();
        }
    }

    public interface FullScreenAdListener {
        void onShown();

        void onClose();
    }

    protected abstract AdLoadListenerWrapper createRequest(Context context, AdLoadListenerWrapper adLoadListenerWrapper);

    public void dismiss(Activity activity) {
        if (adHolder != null) {
            adHolder.release(activity);
            adHolder = null;
        }
    }
}
