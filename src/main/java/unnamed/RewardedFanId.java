/*
 * Immutable: the id is set once in the constructor and only read back.
 */
package unnamed;

/**
 * The id of one Audience Network rewarded video placement request.
 */
public class RewardedFanId {
    private final String id;

    public RewardedFanId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
