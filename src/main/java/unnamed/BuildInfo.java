/*
 * Reads the library's static debug flag on every call; nothing is cached.
 */
package unnamed;

import com.obrobex.baseadlib.DebugConfig;

/**
 * Whether this is a debug build, as the ad library's debug switch says.
 */
public class BuildInfo {
    public static boolean isDebug() {
        return DebugConfig.debug;
    }
}
