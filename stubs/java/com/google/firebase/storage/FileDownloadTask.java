/*
 * Stand-in for Firebase Storage's FileDownloadTask (firebase-storage is not served here). It copies the object's
 * file from the local folder that the system property "firebase.storage.dir" names to the destination file on
 * a background thread, and tells its listeners on the main looper: progress after each chunk, then success, or
 * failure when the property is unset, the object is missing or the copy fails. A local copy never pauses.
 */
package com.google.firebase.storage;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * This class is not a Task and can't be paused or cancelled. Firebase's FileDownloadTask is a Task
 * that supports both.
 */
public class FileDownloadTask {
    private final TaskCompletionSource<TaskSnapshot> completion = new TaskCompletionSource<>();
    private final List<OnProgressListener<? super TaskSnapshot>> progressListeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public class TaskSnapshot {
        private final long bytesTransferred;
        private final long totalByteCount;

        TaskSnapshot(long bytesTransferred, long totalByteCount) {
            this.bytesTransferred = bytesTransferred;
            this.totalByteCount = totalByteCount;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }
    }

    FileDownloadTask(final String path, final File destination) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                copy(path, destination);
            }
        }, "FileDownloadTask").start();
    }

    private void copy(String path, File destination) {
        try {
            String root = System.getProperty(FirebaseStorage.ROOT_PROPERTY);
            if (root == null) {
                throw new FileNotFoundException("No storage folder: set " + FirebaseStorage.ROOT_PROPERTY);
            }
            File source = new File(root, path);
            if (!source.isFile()) {
                // Here a missing object fails with FileNotFoundException. Firebase fails with a
                // StorageException whose code is ERROR_OBJECT_NOT_FOUND.
                throw new FileNotFoundException("Object does not exist at location: " + path);
            }
            long total = source.length();
            long done = 0;
            byte[] buffer = new byte[64 * 1024];
            try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(destination)) {
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    final TaskSnapshot progress = new TaskSnapshot(done, total);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (OnProgressListener<? super TaskSnapshot> listener : progressListeners) {
                                listener.onProgress(progress);
                            }
                        }
                    });
                }
            }
            final TaskSnapshot result = new TaskSnapshot(done, total);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    completion.setResult(result);
                }
            });
        } catch (final IOException e) {
            destination.delete();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    completion.setException(e);
                }
            });
        }
    }

    public FileDownloadTask addOnSuccessListener(OnSuccessListener<? super TaskSnapshot> listener) {
        completion.getTask().addOnSuccessListener(listener);
        return this;
    }

    public FileDownloadTask addOnFailureListener(OnFailureListener listener) {
        completion.getTask().addOnFailureListener(listener);
        return this;
    }

    public FileDownloadTask addOnProgressListener(OnProgressListener<? super TaskSnapshot> listener) {
        progressListeners.add(listener);
        return this;
    }

    /** A local copy never pauses, so the listener is never called. */
    public FileDownloadTask addOnPausedListener(OnPausedListener<? super TaskSnapshot> listener) {
        return this;
    }
}
