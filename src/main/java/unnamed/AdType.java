/*
 * The four ad formats that AdsManager records as enabled.
 */
package unnamed;

/**
 * The kinds of ads the app shows.
 */
public enum AdType {
    BANNER, NATIVE, FULL, VIDEO
}
