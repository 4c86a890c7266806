/*
 * An immutable wrapper of one placement id string, set once in the constructor.
 */
package unnamed;

/**
 * The id of one Audience Network interstitial placement request.
 */
public class InterstitialFanId {
    private final String id;

    public InterstitialFanId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
