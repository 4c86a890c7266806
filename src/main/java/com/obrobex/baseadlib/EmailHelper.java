/*
 * Builds a mailto SENDTO intent with the subject and opens it through the system chooser, titled
 * with the subject.
 */
package com.obrobex.baseadlib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Opens the user's mail app on a message to the given address.
 */
public class EmailHelper {
    /** color: the app's accent, for a chooser that can show it; the system chooser does not. */
    public static void sendEmail(Activity activity, String subject, int color, String address) {
        // The address is appended into the mailto URI as given.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        try {
            activity.startActivity(Intent.createChooser(intent, subject));
        } catch (Exception e) {
            Toast.makeText(activity, address, Toast.LENGTH_LONG).show();
        }
    }
}
