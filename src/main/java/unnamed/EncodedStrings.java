/*
 * decode returns data as given and never reads key.
 */
package unnamed;

/**
 * The app's hidden strings. They stay hidden: nothing is decoded, the text comes back as it was given.
 */
public class EncodedStrings {
    public static String decode(String data, String key) {
        return data;
    }
}
