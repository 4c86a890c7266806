/*
 * Copies a file tree on a new thread and reports the outcome once through a Callback. copyFolder
 * starts the thread, and the private copy recurses, creating target folders as needed and
 * streaming each file in 8 KB chunks. Any IOException stops the whole copy: files already copied
 * stay in place and the callback receives false.
 */
package com.cylalor.thirtydaylib.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File work off the main thread.
 */
public class BackgroundTask {

    public interface Callback {
        /** Called on the worker thread once the copy has ended. */
        void onResult(boolean success);
    }

    /**
     * Copies a folder with everything in it into target (made when missing), on a new thread.
     */
    public static void copyFolder(final String source, final String target, final Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean success;
                try {
                    copy(new File(source), new File(target));
                    success = true;
                } catch (IOException e) {
                    e.printStackTrace();
                    success = false;
                }
                // A null callback is allowed, in which case the result is dropped.
                if (callback != null) {
                    callback.onResult(success);
                }
            }
        }).start();
    }

    private static void copy(File source, File target) throws IOException {
        if (source.isDirectory()) {
            // An existing folder is reused; if the folder cannot be created, the copy stops.
            if (!target.isDirectory() && !target.mkdirs()) {
                throw new IOException("cannot make " + target);
            }
            String[] names = source.list();
            // list() returns null when the path cannot be read as a folder.
            if (names == null) {
                throw new IOException("cannot list " + source);
            }
            for (String name : names) {
                copy(new File(source, name), new File(target, name));
            }
            return;
        }
        // A plain file given as source is copied as well. try-with-resources closes both streams
        // even on failure, and an existing target file is overwritten.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }
}
