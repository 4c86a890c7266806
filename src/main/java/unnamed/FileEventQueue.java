/*
 * An event queue made of one active file, written through FileQueueWriter, plus a folder of
 * finished files. writeBytes appends to the active file. rollover closes the active file, moves
 * its bytes into the folder under a given name and opens a fresh writer. peekFiles and deleteFiles
 * work on the folder. isEmpty, getSize and hasEnough refer only to the active file.
 */
package unnamed;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FileEventQueue
        implements EventQueue {

    private final Context context;
    private final File parentDir;
    private final String dirName;
    private final File queueFile;
    private FileQueueWriter writer;
    private File dir;


    public FileEventQueue(Context context, File parentDir,
                          String fileName, String dirName) throws IOException {
        this.context = context;
        this.parentDir = parentDir;

        this.dirName = dirName;

        queueFile = new File(this.parentDir, fileName);

        // The writer is opened before the folder is made, so if opening the writer throws,
        // ensureDir never runs.
        writer = new FileQueueWriter(queueFile);

        ensureDir();
    }

    private void ensureDir() {
        dir = new File(parentDir, dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    @Override
    public void writeBytes(byte[] bytes) throws IOException {
        writer.add(bytes);
    }

    @Override
    public List<File> getFiles() {
        return Arrays.asList(dir.listFiles());
    }

    @Override
    public boolean isEmpty() {
        return writer.isEmpty();
    }

    @Override
    public void discard() {
        // A failure to close is ignored, so the file is deleted either way.
        try {
            writer.close();
        } catch (IOException ignore) {
        }

        queueFile.delete();
    }

    @Override
    public int getSize() {
        return writer.size();
    }

    @Override
    public void rollover(String fileName) throws IOException {
        // The writer is closed before the copy, so the file is not being written while it is read.
        writer.close();

        // Move the current queue file into the folder, then start a fresh one
        copyAndDelete(queueFile, new File(dir, fileName));
        writer = new FileQueueWriter(queueFile);
    }

    private void copyAndDelete(File inFile, File outFile)
            throws IOException {
        FileInputStream in = null;
        OutputStream out = null;

        try {
            in = new FileInputStream(inFile);
            out = createStream(outFile);
            byte[] buffer = new byte[1024];
            IoUtils.copyStream(in, out, buffer);
        } finally {
            IoUtils.closeOrLog(in, "Failed to close file input stream");
            IoUtils.closeOrLog((Closeable) out, "Failed to close output stream");
        }
        // The input file is deleted only once the copy has finished.
        inFile.delete();
    }

    public OutputStream createStream(File outFile) {
        throw null;
    }

    @Override
    public List<File> peekFiles(int maxFiles) {
        // Returns up to maxFiles files in listFiles order, which is unsorted. Example: 5 files and
        // maxFiles 2 give the first two. Size is checked only after each add, so a maxFiles of 0
        // or less still returns one file when the folder is not empty.
        List<File> files = new ArrayList<File>();

        File[] dirFiles = dir.listFiles();

        for (File dirFile : dirFiles) {
            files.add(dirFile);
            if (files.size() >= maxFiles) {
                break;
            }
        }

        return files;
    }

    @Override
    public void deleteFiles(List<File> files) {
        for (File file : files) {
            // Each file name is logged before its delete; a failed delete is not reported.
            IoUtils.logControlled(context, String.format("deleting sent analytics file %s", file.getName()));
            file.delete();
        }
    }

    @Override
    public boolean hasEnough(int maxDiskBytes, int maxBytesPerDay) {
        return writer.hasSpace(maxDiskBytes, maxBytesPerDay);
    }
}
