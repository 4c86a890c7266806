/*
 * Fills a mailto intent with a subject built from the app label and an optional topic. The body
 * starts with two blank lines for the user, then the app version, Android release and device.
 * Failures are printed, not thrown.
 */
package com.cylalor.thirtydaylib.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

/**
 * Feedback by email: opens the user's mail app with the app's name as subject and the facts a reply
 * needs (app version, Android version, device) in the body.
 */
public class FeedbackUtils {
    /** The app's feedback address, also the mine tab's "Feedback by e-mail". */
    public static final String FEEDBACK_ADDRESS = "support@app.example";

    public static void sendFeedback(Context context, String subject) {
        String appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        String version = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // If the package lookup fails, the version stays empty and the mail is still prepared.
            version = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + FEEDBACK_ADDRESS));
        intent.putExtra(Intent.EXTRA_SUBJECT, TextUtils.isEmpty(subject) ? appName : appName + " - " + subject);
        intent.putExtra(Intent.EXTRA_TEXT, "\n\n" + appName + " " + version + "\nAndroid " + Build.VERSION.RELEASE
                + "\n" + Build.MANUFACTURER + " " + Build.MODEL);
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            // With no app to handle mailto, the exception is printed and nothing opens.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
