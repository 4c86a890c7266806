/*
 * Provides overridable ad hooks that do nothing by default: onInit is empty and handle returns
 * false.
 */
package unnamed;

import android.content.Context;

public class AdLoaderBase {
    public final boolean enabled = false;

    protected void onInit(Context context) {
    }

    protected boolean handle(Context context, AdRequest2 adRequest) {
        return false;
    }
}
