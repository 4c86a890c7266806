/*
 * An immutable record of one ad source: the adapter class to load it with, its level letter and
 * the AdRequest it receives. All three are set once by the constructor.
 */
package unnamed;

/**
 * One entry of a placement's waterfall: the adapter class that loads it, its level ("h", "m", "r" or "n")
 * and the request (unit id and extras) handed to that adapter.
 */
public class AdRequest2 {
    private final String adapterClassName;
    private final String adLevel;
    private final AdRequest adRequest;

    public AdRequest2(String adapterClassName, String adLevel, AdRequest adRequest) {
        this.adapterClassName = adapterClassName;
        this.adLevel = adLevel;
        this.adRequest = adRequest;
    }

    public String getAdapterClassName() {
        return adapterClassName;
    }

    public String getAdLevel() {
        return adLevel;
    }

    public AdRequest getAdRequest() {
        return adRequest;
    }
}
