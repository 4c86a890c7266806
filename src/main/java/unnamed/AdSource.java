package unnamed;

/**
 * A waterfall entry built from an ad space's configuration.
 */
public class AdSource extends AdRequest2 {
    public AdSource(String adapterClassName, String adLevel, AdConfig config) {
        super(adapterClassName, adLevel, config);
    }
}
