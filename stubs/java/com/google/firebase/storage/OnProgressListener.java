/*
 * Stand-in for Firebase Storage's OnProgressListener (firebase-storage is not served here).
 */
package com.google.firebase.storage;

public interface OnProgressListener<T> {
    void onProgress(T snapshot);
}
