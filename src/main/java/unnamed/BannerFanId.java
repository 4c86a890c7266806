/*
 * Immutable holder of one placement id string, fixed at construction.
 */
package unnamed;

/**
 * The id of one Audience Network banner placement request.
 */
public class BannerFanId {
    private final String id;

    public BannerFanId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
