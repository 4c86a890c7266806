package rennodex.feeltheburn.burnfatworkout;

/**
 * The build's constants (a Gradle build generates this class; the Maven build keeps it here): a
 * release build of the manifest's package and version.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "rennodex.feeltheburn.burnfatworkout";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
