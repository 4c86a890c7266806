/*
 * Extends ProSetupHandler with calls that bind and unbind a Context.
 */
package unnamed;

import android.content.Context;

public interface ContextBindable extends ProSetupHandler {
    void bindContext(Context context);

    void unbindContext(Context context);
}
