/*
 * Immutable: the three ids are set once in the constructor and only read back. Nothing here checks
 * them for null, so a getter returns whatever was passed in.
 */
package unnamed;

/**
 * The AdMob unit ids of one rewarded request: the default one and those for Hong Kong and Singapore.
 */
public class RewardedAdIds {
    private final String defaultId;
    private final String hkId;
    private final String sgId;

    public RewardedAdIds(String defaultId, String hkId, String sgId) {
        this.defaultId = defaultId;
        this.hkId = hkId;
        this.sgId = sgId;
    }

    public String getDefaultId() {
        return defaultId;
    }

    public String getHkId() {
        return hkId;
    }

    public String getSgId() {
        return sgId;
    }
}
