/*
 * Lazily created singleton that loads an ad through an AdLoader and shows it with the AdConfig
 * parameters. loadDialog registers a wrapped listener with AdHelper and builds the loader, and
 * showDialog does nothing before that. release drops the loader, the callback and the shared
 * instance, so the next getInstance call builds a fresh manager.
 */
package unnamed;

import android.app.Activity;

import com.cylalor.thirtydaylib.utils.AdHelper;

public class AdManager2
{

	private AdLoader helper;
	private static AdManager2 instance;
	Callback callback = null;

	public void loadDialog(Activity activity)
	{
		// A loader that exists but has not finished loading is replaced by a new one.
		if(this.helper != null && this.helper.isLoaded())
		{
			return;
		}

		DialogAdLoadListener listener = new DialogAdLoadListener(this, activity);
		AdLoadListenerWrapper wrapper = new AdLoadListenerWrapper(listener);
		AdHelper.addInterstitialBannerAds(activity, wrapper);
		this.helper = new AdLoader(activity, wrapper);
	}

	public void showDialog(Activity activity)
	{
		if(this.helper != null)
		{
			this.helper.show(activity, new FullScreenAdListener2(this, activity), AdConfig.showParam, AdConfig.showExtra);
		}
	}

	public static synchronized AdManager2 getInstance()
	{
		if(instance == null)
		{
			instance = new AdManager2();
		}

		return instance;
	}

	public boolean isReady()
	{
		return this.helper != null ? this.helper.isLoaded():false;
	}

	public void release(Activity activity)
	{
		if(this.helper != null)
		{
			this.helper.release(activity);
			this.helper = null;
		}

		instance = null;
		this.callback = null;
	}

	public void setCallback(Callback callback)
	{
		this.callback = callback;
	}

	public interface Callback
	{
		void onLoaded();

		void onFailed();

		void onSuccess();
	}

}
