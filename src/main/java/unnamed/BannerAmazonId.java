/*
 * Immutable holder of one app key id string, fixed at construction.
 */
package unnamed;

/**
 * The id of one Amazon app key of a banner request.
 */
public class BannerAmazonId {
    private final String id;

    public BannerAmazonId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
