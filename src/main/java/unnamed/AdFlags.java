/*
 * A process-wide static switch that other code reads to decide whether to hide ads.
 */
package unnamed;

/**
 * Whether ads are hidden for this user (ads were bought away); set when the ad library starts.
 */
public class AdFlags {
    public static boolean adsHidden = false;
}
