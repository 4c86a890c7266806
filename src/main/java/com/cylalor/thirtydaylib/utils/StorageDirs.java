/*
 * Returns absolute paths of the app's own folders: external files when available, internal files
 * otherwise, and the cache folder for downloads.
 */
package com.cylalor.thirtydaylib.utils;

import android.content.Context;

import java.io.File;

/**
 * Folders that hold the downloaded exercise data.
 */
public class StorageDirs {

    /**
     * The app's folder on external storage, or the internal one when there is no external storage.
     */
    public static String getExternalDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, which is the case
        // the fallback covers.
        return dir != null ? dir.getAbsolutePath() : getInternalDir(context);
    }

    public static String getInternalDir(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * Where a data archive is downloaded before it is unpacked.
     */
    public static String getDownloadDir(Context context) {
        return context.getCacheDir().getAbsolutePath();
    }
}
