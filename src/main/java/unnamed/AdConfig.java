/*
 * Carries two roles under one class. Its static fields are global settings that other classes read
 * and change at run time. An instance carries one ad space's key, passed both to the AdRequest
 * base and to its own final field.
 */
package unnamed;

/**
 * Two roles under one name: static switches that the app sets at start (ads, debug, exercise
 * limits, the keys of the "last day" preferences), and one ad space's configuration, built from its
 * key, whose extras an ad source reads (e.g. "layout_id").
 */
public class AdConfig extends AdRequest {
    /** Set from the build type at start; debug builds keep it. */
    public static boolean debugMode = false;
    /** Ads are shown, and after how many milliseconds (App sets both from the debug switch). */
    public static boolean adsEnabled = false;
    public static int adsDelayMs = 0;
    /** How a full-screen ad is shown: the style code and the delay in milliseconds. */
    public static int fullAdStyle = 0;
    public static int fullAdShowStyle = 0;
    public static int showParam = 0;
    public static int fullAdPlacement = 0;
    public static int fullAdShowDelay = 0;
    public static int showExtra = 0;
    /** Exit-dialog tips in order rather than at random; all exercises of a plan rather than a sample. */
    public static boolean showTipsInOrder = false;
    public static boolean noExerciseLimit = false;
    /** "last day" preference keys: levelKeys[0] + "_" + zoneKeys[level] + "_lastday", level 0 or 1. */
    public static String[] levelKeys = {"plan"};
    public static String[] zoneKeys = {"level1", "level2"};
    /** One drawable per entry of R.array.td_category_name, and the ids the debug check expects. */
    public static int[] categoryImages = {R.drawable.pic_body_green_bg};
    public static int[] allExerciseIds = {3, 4, 6, 7, 8, 10, 11, 12, 15, 17, 18, 19, 20, 21, 22, 23, 24, 26, 27, 28, 33, 34};

    /**
     * The key stays readable here as well as inside the AdRequest base.
     */
    public final String key;

    public AdConfig(String key) {
        super(key);
        this.key = key;
    }
}
