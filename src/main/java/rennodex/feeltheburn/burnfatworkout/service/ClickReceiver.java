/*
 * Broadcast receiver for the Google Fit action that toggles the "google_fit_retry_tag" flag on
 * each broadcast.
 */
package rennodex.feeltheburn.burnfatworkout.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cylalor.fit.GoogleFitService;
import com.cylalor.thirtydaylib.utils.UserPrefs;

public class ClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("rennodex.feeltheburn.burnfatworkout.googlefit")) {
            // The flag defaults to true, so the first broadcast starts GoogleFitService and the
            // next one only resets the flag. The service therefore starts on every other
            // broadcast.
            boolean tag = UserPrefs.getPrefBoolean(context, "google_fit_retry_tag", true);
            if (tag) {
                UserPrefs.setPrefBoolean(context, "google_fit_retry_tag", false);
                context.startService(new Intent(context, GoogleFitService.class));
            } else {
                UserPrefs.setPrefBoolean(context, "google_fit_retry_tag", true);
            }
        }
    }
}
