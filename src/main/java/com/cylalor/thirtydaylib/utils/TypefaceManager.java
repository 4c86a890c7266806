/*
 * A lazily created singleton that creates the sans-serif medium typeface on first request and
 * returns the same object afterwards.
 */
package com.cylalor.thirtydaylib.utils;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The typeface of the countdown digits, made once.
 */
public class TypefaceManager {
    private static TypefaceManager instance;

    private Typeface typeface;

    public static synchronized TypefaceManager getInstance() {
        if (instance == null) {
            instance = new TypefaceManager();
        }
        return instance;
    }

    /**
     * Synchronized so that two threads cannot both create the typeface; the context is not used.
     */
    public synchronized Typeface getTypeface(Context context) {
        if (typeface == null) {
            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        }
        return typeface;
    }
}
