/*
 * Builds ACTION_VIEW intents for a URL. getWebIntent is the base, getMarketIntent limits it to the
 * Play Store package, and openStore starts the limited intent through a lazily created singleton.
 */
package com.cylalor.thirtydaylib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an app's page in the Play Store app, or in the browser.
 */
public class StoreUtils {
    private static final String PLAY_STORE_PACKAGE = "com.android.vending";

    private static StoreUtils instance;

    public static synchronized StoreUtils getInstance() {
        if (instance == null) {
            instance = new StoreUtils();
        }
        return instance;
    }

    /**
     * Opens the page in the Play Store app; throws ActivityNotFoundException when that app is missing.
     */
    public void openStore(Context context, String url) {
        context.startActivity(getMarketIntent(context, url));
    }

    public static Intent getMarketIntent(Context context, String url) {
        Intent intent = getWebIntent(context, url);
        // Once the package is set, only the Play Store can handle the intent, with no fallback to
        // other apps; getWebIntent on its own leaves the choice to any handler, such as a browser.
        intent.setPackage(PLAY_STORE_PACKAGE);
        return intent;
    }

    public static Intent getWebIntent(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
