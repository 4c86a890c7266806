package unnamed;

import android.app.Activity;

/**
 * The reward screen's loader: its single own-ad source, loaded as any waterfall.
 */
public class RewardAdLoader extends AdLoader {
    public RewardAdLoader(Activity activity, AdLoadListenerWrapper requestList) {
        super(activity, requestList);
    }
}
