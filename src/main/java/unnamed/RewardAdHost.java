/*
 * A single process-wide instance that runs one rewarded-video load at a time. loadDialog builds
 * the request chain and a VideoAdLoader, isReady shows the video, and release frees the loader so
 * the next loadDialog can start. The RewardAdListener is given this host. The flags isLoading and
 * rewarded and the listener field are package-visible state shared with it.
 */
package unnamed;

import android.app.Activity;

import com.cylalor.thirtydaylib.utils.AdHelper;
import com.cylalor.thirtydaylib.utils.UserPrefs;

/**
 * The rewarded video that unlocks a routine: loads it through its waterfall, shows it when it is
 * loaded, and tells one listener of a failed load, the close and the reward.
 */
public class RewardAdHost {
    /**
     * Created lazily under the class lock in getInstance.
     */
    private static RewardAdHost instance;
    boolean isLoading = false;
    boolean rewarded = false;
    AdListener listener;
    private VideoAdLoader loader;
    private boolean loaded = false;

    public static synchronized RewardAdHost getInstance() {
        if (instance == null) {
            instance = new RewardAdHost();
        }
        return instance;
    }

    public void setCallback(AdListener listener) {
        this.listener = listener;
    }

    public boolean isRewarded() {
        return rewarded;
    }

    /** Starts loading the video, unless one is loading or loaded; a pro user gets none. */
    public void loadDialog(Activity activity) {
        // A non-null loader counts as loading or loaded, so a second call before release does
        // nothing.
        if (isLoading || loader != null || UserPrefs.isProUser(activity)) {
            return;
        }
        // The flags are reset before a new load so a reward or load from an earlier video does not
        // carry over.
        rewarded = false;
        loaded = false;
        isLoading = true;
        // The same wrapper first receives the video requests from AdHelper and is then handed to
        // the loader, so the requests are in place before the loader is built.
        AdLoadListenerWrapper requests = new AdLoadListenerWrapper(new RewardAdListener(this));
        AdHelper.addVideoAds(activity, requests);
        loader = new VideoAdLoader(activity, requests);
    }

    /** Shows the loaded video; false when there is none yet. */
    public boolean isReady(Activity activity) {
        // Nothing is shown while a load runs. rewarded is cleared so that only a reward from this
        // showing counts.
        if (loader != null && !isLoading) {
            rewarded = false;
            return loader.show(activity);
        }
        return false;
    }

    public void release(Activity activity) {
        // Clearing isLoading here too means a new loadDialog may start after release.
        isLoading = false;
        if (loader != null) {
            loader.release(activity);
            loader = null;
        }
    }

    public interface AdListener {
        /** No video could be loaded. */
        void onFailure();

        void onClose();

        /** The video was watched to its reward. */
        void onSuccess();
    }
}
