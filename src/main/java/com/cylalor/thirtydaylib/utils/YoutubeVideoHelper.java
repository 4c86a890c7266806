package com.cylalor.thirtydaylib.utils;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * The exercise video in a WebView, as the exercise info page uses it: YoutubeVideoUtil with the
 * page's load listener.
 */
public class YoutubeVideoHelper extends YoutubeVideoUtil {

    public interface LoadListener {
        void onLoadReady();

        void onLoadFailed();
    }

    public YoutubeVideoHelper(Activity activity, String videoUrl) {
        super(activity, 0, videoUrl, "");
    }

    public void loadVideo(ViewGroup container, final LoadListener listener) {
        loadVideo(container, new VideoCallback() {
            @Override
            public void onReady() {
                listener.onLoadReady();
            }

            @Override
            public void onFailed() {
                listener.onLoadFailed();
            }
        });
    }
}
