package unnamed;

import android.app.Activity;

/**
 * Reports what the video page opens (the page itself, a video in the YouTube app) as an event.
 */
public class Navigator {
    public static void open(Activity activity, String event, String params) {
        Analytics.track(activity, event, params);
    }
}
