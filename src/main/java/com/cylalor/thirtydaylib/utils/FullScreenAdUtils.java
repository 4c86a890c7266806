package com.cylalor.thirtydaylib.utils;

import android.content.Context;

import com.cylalor.thirtydaylib.utils.ads.FullAdTracker;

/**
 * Full-screen ad bookkeeping for the workout library.
 */
public class FullScreenAdUtils {
    public static class ShowRecorder {
        private static ShowRecorder instance;

        public static synchronized ShowRecorder getInstance() {
            if (instance == null) {
                instance = new ShowRecorder();
            }
            return instance;
        }

        public void recordShow(Context context) {
            FullAdTracker.getInstance().onFullAdShown(context);
        }
    }
}
