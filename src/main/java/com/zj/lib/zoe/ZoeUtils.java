/*
 * Thin Java front for native routines in the zoecore library, which is loaded once when the class
 * initializes. The nativeLoaded flag gates both public wrappers: without the library, getAllJson
 * returns null and decode leaves the buffer unchanged.
 */
package com.zj.lib.zoe;

import android.content.res.AssetManager;

public class ZoeUtils {
    private static boolean nativeLoaded;

    static {
        // Throwable is caught so that a missing or unloadable library only clears the flag instead
        // of failing class initialization.
        try {
            System.loadLibrary("zoecore");
            nativeLoaded = true;
        } catch (Throwable e) {
            nativeLoaded = false;
            e.printStackTrace();
        }
    }

    private static native void decodeNative(byte[] data, int offset, int length, long position);

    private static native String getAllJsonNative(AssetManager assetManager, String path);

    private static native String readFileNative(String path);

    private static native String stringTwistNative(String text, char[] key);

    public static String getAllJson(AssetManager assetManager, String path) {
        try {
            if (nativeLoaded) {
                return getAllJsonNative(assetManager, path);
            }
            return null;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void decode(byte[] data, int offset, int length, long position) {
        // Errors thrown by the native call are printed and swallowed, so the caller simply
        // continues with whatever the buffer holds.
        try {
            if (nativeLoaded) {
                decodeNative(data, offset, length, position);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private static native void decodeAudioNative(byte[] data, int offset, int length, long position);
}
