/*
 * An AdHost task that fills its ad list through AdHelper.addLoadingAds, wrapped with a
 * LoadedListener that points back to this task. When loading ends, onLoaded calls
 * LoadCallback2.onFinished.
 */
package unnamed;

import android.content.Context;

import com.cylalor.thirtydaylib.utils.AdHelper;

public class LoadTask extends AdHost {

    private long startTime = 0;
    private LoadCallback2 callback;

    public LoadTask(Context context, LoadCallback2 callback) {
        this.context = context;
        this.callback = callback;
        startTime = System.currentTimeMillis();
    }

    @Override
    public AdLoadListenerWrapper loadItems() {
        AdLoadListenerWrapper wrappers = new AdLoadListenerWrapper(new LoadedListener(this));
        AdHelper.addLoadingAds(context, wrappers);
        return wrappers;
    }

    @Override
    protected void onLoaded() {
        // With no callback, finishing is silent.
        if (callback != null) {
            callback.onFinished();
        }
    }
}
