/*
 * Stand-in for Firebase Storage's StorageReference (firebase-storage is not served here): a path to an object
 * under the local folder that FirebaseStorage names.
 */
package com.google.firebase.storage;

import java.io.File;

public final class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = path;
    }

    public StorageReference child(String pathString) {
        // The path is joined exactly as given here. Firebase removes leading, trailing and
        // repeated slashes from pathString.
        return new StorageReference(path.isEmpty() ? pathString : path + "/" + pathString);
    }

    public FileDownloadTask getFile(File destinationFile) {
        return new FileDownloadTask(path, destinationFile);
    }
}
