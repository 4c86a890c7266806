/*
 * Loads a video ad by trying a list of ad requests in order, each naming an adapter class that is
 * created by reflection. The constructor checks the request list and its listener, then starts
 * loading the first request unless memory is low. Load results go to VideoAdListenerAdapter, which
 * holds this loader; failures reach the caller's VideoAdListener through notifyError, and show
 * plays a loaded ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public class VideoAdLoader extends AdLoaderBase {
    VideoAdListener adListener;
    /**
     * Points one past the last request handed out, because nextRequest increments after reading.
     */
    private int requestIndex = 0;  // 当前 request 的 index
    private AdLoadListenerWrapper requestList; // 请求列表
    private AdListenerBase.AdListener listener = new VideoAdListenerAdapter(this);
    private VideoAd currentAd;
    VideoPlayer videoPlayer;

    public VideoAdLoader(Activity activity, AdLoadListenerWrapper requestList) {
        // Checks run in order (null list, null listener, listener not a VideoAdListener), and each
        // throws before any loading starts.
        if (requestList == null) {
            throw new IllegalArgumentException("VideoAD:ADRequestList == null, please check.");
        } else if (requestList.getAdListener() == null) {
            throw new IllegalArgumentException("VideoAD:requestList.getADListener() == null, please check.");
        } else if (!(requestList.getAdListener() instanceof VideoAdListener)) {
            throw new IllegalArgumentException(
                    "VideoAD:requestList.getADListener() type error, please check.");
        } else {
            requestIndex = 0;
            adListener = (VideoAdListener) requestList.getAdListener();
            this.requestList = requestList;
            // With low memory no request is tried and the failure is reported at once.
            if (MemoryMonitor.getInstance().isLowMemory(activity)) {
                notifyError(activity, new AdInfo("Free RAM Low, can't load ads."));
            } else {
                AdRequest2 firstRequest = nextRequest();
                loadAd(activity, firstRequest);
            }
        }
    }

    public boolean show(Context context) {
        // Only a loaded current ad can be shown; otherwise false is returned and the player is
        // untouched.
        if (currentAd != null && currentAd.isLoaded()) {
            // The player is created once and reused, but prepared on every show.
            if (videoPlayer == null) {
                videoPlayer = new VideoPlayer();
            }

            videoPlayer.prepare(context);
            return this.currentAd.show();
        }

        return false;
    }

    void loadAd(Activity activity, AdRequest2 request) {
        // A null request means the list is exhausted, and it is reported as a failure, as is a
        // request for which handle returns true; a request with no adapter class name does
        // nothing.
        if (request != null && !handle(activity, request)) {
            if (request.getAdapterClassName() != null) {
                try {
                    // The previous adapter is destroyed before being replaced, so at most one is
                    // held.
                    if (this.currentAd != null) {
                        this.currentAd.destroy(activity);
                    }

                    // The class needs an accessible no-argument constructor and must be a VideoAd;
                    // any failure here or in load is caught and reported as a configuration error.
                    Class<?> clazz = Class.forName(request.getAdapterClassName());
                    currentAd = (VideoAd) clazz.newInstance();
                    this.currentAd.load(activity, request, this.listener);
                } catch (Exception exception) {
                    exception.printStackTrace();
                    notifyError(activity, new AdInfo("ad type set error, please check."));
                }
            }
        } else {
            notifyError(activity, new AdInfo("load all request, but no ads return"));
        }
    }

    // 获取一个请求
    final AdRequest2 nextRequest() {
        AdRequest2 adRequest = null;
        // With three requests, successive calls return items 0, 1 and 2, then null.
        if (requestList != null && requestList.size() > 0 && requestIndex < requestList.size()) {
            adRequest = requestList.get(requestIndex);
            requestIndex++;
        }
        return adRequest;
    }

    // 通知错误
    public void notifyError(Activity activity, AdInfo adInfo) {
        if (adListener != null) {
            adListener.onAdLoadFailed(activity, adInfo);
        }
    }

    // 释放资源
    public void release(Activity activity) {
        // Destroys the current ad and drops the listener so later errors go unreported; with no
        // ad, nothing changes.
        if (this.currentAd != null) {
            this.currentAd.destroy(activity);
            this.adListener = null;
        }
    }
}
