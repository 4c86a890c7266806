/*
 * One lazily made instance, created under the class lock, reports usable space for a path in whole
 * megabytes.
 */
package unnamed;

import java.io.File;

/**
 * Free space of the storage that holds a path.
 */
public class StorageInfo {
    private static StorageInfo instance;

    public static synchronized StorageInfo getInstance() {
        if (instance == null) {
            instance = new StorageInfo();
        }
        return instance;
    }

    /** Free megabytes where the path lies; 0 when it cannot be read. */
    public long getFreeSpace(String path) {
        File file = new File(path);
        // Integer division rounds down, so 1,572,864 usable bytes gives 1 MB. A path that does not
        // exist gives 0.
        return file.exists() ? file.getUsableSpace() / (1024 * 1024) : 0;
    }
}
