/*
 * Holds one shared text and label pair, creating the instance lazily on the first getInstance
 * call; the public static field also lets callers replace it.
 */
package unnamed;

public class Settings {
    public static Settings instance;

    public String text = "";
    public String label = "";

    public static Settings getInstance() {
        if (instance == null) {
            instance = new Settings();
        }
        return instance;
    }
}
