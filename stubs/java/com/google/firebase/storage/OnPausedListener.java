/*
 * Stand-in for Firebase Storage's OnPausedListener (firebase-storage is not served here).
 */
package com.google.firebase.storage;

public interface OnPausedListener<T> {
    void onPaused(T snapshot);
}
