package rennodex.feeltheburn.burnfatworkout;

/**
 * The build's constants (a Gradle build generates this class; the Maven build keeps it here): this
 * Maven build is the development and test build, so a debug build of the manifest's package and version.
 * A store build says "release", which App reads to turn the stored debug switch and ad debug mode off.
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String APPLICATION_ID = "rennodex.feeltheburn.burnfatworkout";
    public static final String BUILD_TYPE = "debug";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
