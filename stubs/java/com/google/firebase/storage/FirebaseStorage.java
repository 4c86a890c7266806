/*
 * Stand-in for Firebase Storage (firebase-storage is not served here, and there is no bucket). Objects are
 * files under a local folder named by the system property "firebase.storage.dir": the object "a/b.zip" is
 * <folder>/a/b.zip, and a download really copies it (see FileDownloadTask).
 */
package com.google.firebase.storage;

public final class FirebaseStorage {
    static final String ROOT_PROPERTY = "firebase.storage.dir";
    private static FirebaseStorage instance;

    private FirebaseStorage() {
    }

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage();
        }
        return instance;
    }

    /** A local copy is not retried, so the limit changes nothing. */
    public void setMaxDownloadRetryTimeMillis(long millis) {
    }

    /** A local copy is not retried, so the limit changes nothing. */
    public void setMaxOperationRetryTimeMillis(long millis) {
    }

    public StorageReference getReference() {
        return new StorageReference("");
    }
}
