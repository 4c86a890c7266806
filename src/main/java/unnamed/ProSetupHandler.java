package unnamed;

import android.content.Context;

/**
 * Callbacks for a setup step, one plain and one that also gets ad info.
 */
public interface ProSetupHandler {
    void onPrepare(Context context);
    void onPrepareWithConfig(Context context, AdInfo adInfo);

}
