/*
 * Holds only a callback interface, through which unpacking reports its start, percentage progress,
 * completion or failure.
 */
package com.cylalor.thirtydaylib.utils;

/**
 * What UnzipTask reports while it unpacks an archive.
 */
public class UnzipHelper {

    public interface ProgressCallback {
        void onStart();

        /** The unpacked share in percent; it only rises. */
        void onProgress(int percent);

        void onComplete();

        void onError(Exception e);
    }
}
