/*
 * An ArrayList of AdRequest2 entries that also carries a ProSetupHandler. getParent and
 * getAdListener return the same handler, which is null when the list is built with the no-argument
 * constructor.
 */
package unnamed;

import java.util.ArrayList;

public class AdLoadListenerWrapper extends ArrayList<AdRequest2> {
    private ProSetupHandler parent;

    public AdLoadListenerWrapper() {
    }

    public ProSetupHandler getParent() {
        return parent;
    }

    public ProSetupHandler getAdListener() {
        return parent;
    }

    public AdLoadListenerWrapper(ProSetupHandler parent) {
        this.parent = parent;
    }
}
