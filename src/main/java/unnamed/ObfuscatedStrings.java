/*
 * decode returns data exactly as passed in, so callers get back the text they supplied.
 */
package unnamed;

/**
 * The hidden strings of the video page. They stay hidden: nothing is decoded, the text comes back as
 * it was given.
 */
public class ObfuscatedStrings {
    public static String decode(String data, String key) {
        return data;
    }
}
