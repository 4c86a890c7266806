/*
 * Adds no behaviour of its own; its one constructor fills in the superclass's remaining arguments.
 */
package com.cylalor.thirtydaylib.utils;

import android.app.Activity;

/**
 * The exercise video in a WebView, as the exercise info page uses it: YoutubeVideoUtil for a video
 * known by its URL alone (id 0, no name).
 */
public class YoutubeVideoHelper extends YoutubeVideoUtil {

    public YoutubeVideoHelper(Activity activity, String videoUrl) {
        super(activity, 0, videoUrl, "");
    }
}
