/*
 * Lazily created singleton that asks ActivityManager for a fresh MemoryInfo on each call and
 * returns its lowMemory flag.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Whether the device is short of memory, so that no full-screen video is loaded.
 */
public class MemoryMonitor {
    private static MemoryMonitor instance;

    public static synchronized MemoryMonitor getInstance() {
        if (instance == null) {
            instance = new MemoryMonitor();
        }
        return instance;
    }

    public boolean isLowMemory(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Without the service, memory is reported as not low, so callers go ahead and load.
        if (manager == null) {
            return false;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        return info.lowMemory;
    }
}
