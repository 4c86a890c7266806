/*
 * A process-wide registry of the AdTypes the app has enabled. Other code can ask it about a type
 * before doing any ad work.
 */
package unnamed;

import java.util.EnumSet;
import java.util.Set;

/**
 * Which kinds of ads this app shows; the app names them at start.
 */
public class AdsManager {
    private static AdsManager instance;
    /**
     * An EnumSet of AdType; adding the same type twice has no effect.
     */
    private final Set<AdType> shown = EnumSet.noneOf(AdType.class);

    public static synchronized AdsManager getInstance() {
        if (instance == null) {
            instance = new AdsManager();
        }
        return instance;
    }

    /**
     * This only records the type as enabled; it displays nothing.
     */
    public void show(AdType type) {
        shown.add(type);
    }

    public boolean isShown(AdType type) {
        return shown.contains(type);
    }
}
