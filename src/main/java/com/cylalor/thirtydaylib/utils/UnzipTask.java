/*
 * Extracts a zip file into a target directory on its own thread and reports through
 * UnzipHelper.ProgressCallback. It calls onStart first, then onProgress with rising percentages,
 * then onComplete, or onError if anything throws. The total is found by summing every entry's
 * uncompressed size with ZipFile. The archive is then streamed with ZipInputStream, and bytes
 * written are counted against that total. Each entry's canonical path is checked to lie inside the
 * target directory before anything is written.
 */
package com.cylalor.thirtydaylib.utils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class UnzipTask extends Thread {

    String zipPath;
    String targetDir;
    UnzipHelper.ProgressCallback callback;

    /**
     * Last percentage sent; because it starts at 0, a 0% update is never reported.
     */
    int progress = 0;

    public UnzipTask(String zipPath, String targetDir, UnzipHelper.ProgressCallback callback) {
        this.zipPath = zipPath;
        this.targetDir = targetDir;
        this.callback = callback;
    }

    /**
     * Only strictly higher percentages reach the callback, so many 8 KB reads inside the same
     * percent cause a single call.
     */
    private void updateProgress(int newProgress, UnzipHelper.ProgressCallback callback) {
        if (newProgress > this.progress) {
            this.progress = newProgress;
            callback.onProgress(progress);
        }
    }

    @Override
    public void run() {
        super.run();
        try {
            callback.onStart();
            long total = getZipTotalSize(zipPath);
            long currentSize = 0;

            ZipInputStream zipInputStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipPath)));
            FileOutputStream fos = null;
            try {
                ZipEntry entry;
                byte[] bytes = new byte[8192];
                int offset;
                // The canonical target is computed once. Requiring the separator after it stops a
                // sibling such as "out2" from matching "out".
                String targetPath = new File(targetDir).getCanonicalPath();

                while ((entry = zipInputStream.getNextEntry()) != null) {
                    File file = new File(targetDir, entry.getName());
                    // Reject entries that resolve outside the target directory
                    String entryPath = file.getCanonicalPath();
                    if (!entryPath.equals(targetPath) && !entryPath.startsWith(targetPath + File.separator)) {
                        throw new IOException("Entry is outside of the target dir: " + entry.getName());
                    }
                    // File entries need their parent directory created; directory entries create
                    // themselves and are then skipped.
                    File dir = file;
                    if (!entry.isDirectory()) {
                        dir = file.getParentFile();
                    }

                    if (!dir.isDirectory() && !dir.mkdirs()) {
                        throw new FileNotFoundException("Failed to ensure directory: " + dir.getAbsolutePath());
                    }
                    if (entry.isDirectory()) {
                        continue;
                    }

                    fos = new FileOutputStream(file);
                    // 开始读取流文件
                    try {
                        while ((offset = zipInputStream.read(bytes)) != -1) {
                            currentSize += offset;
                            // Progress is measured against getZipTotalSize's total; for example,
                            // 500,000 of 2,000,000 bytes gives 25.
                            updateProgress((int) (currentSize * 100 / total), callback);
                            fos.write(bytes, 0, offset);
                            fos.flush();
                        }
                    } finally {
                        // Each entry's stream is closed in finally, so a failed write still
                        // releases the file before the exception reaches onError.
                        fos.close();
                        fos = null;
                    }
                }
            } finally {
                zipInputStream.close();
            }

            callback.onComplete();
        } catch (Exception e) {
            if (callback != null) {
                callback.onError(e);
            }
        }
    }

    /**
     * Adds getSize of every entry. On IOException, it returns whatever had been summed so far.
     */
    public long getZipTotalSize(String targetZipPath) {
        long totalSize = 0;
        try {
            ZipFile zipFile = new ZipFile(targetZipPath);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry element = entries.nextElement();
                totalSize += element.getSize();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return totalSize;
    }
}
