/*
 * Click handler that, only while its fragment is active, records the click through three logging
 * calls and then asks the fragment to show its quit dialog.
 */
package unnamed;

import android.view.View;

import com.cylalor.thirtydaylib.utils.EventLogger;
import com.obrobex.firebase_analytics.FirebaseEventLogger;

/**
 * 运动界面，点击声音
 */
class DoActionClickListener2 implements View.OnClickListener
{
	final ActionFragment fragment;

	DoActionClickListener2(ActionFragment fragment)
	{
		this.fragment = fragment;
	}

	public void onClick(View view)
	{
		// An inactive fragment gets neither logging nor the dialog.
		if(!this.fragment.isActive())
		{
			return;
		}

		EventLogger.logEvent(this.fragment.getActivity(), "DoActionActivity", "运动界面点击声音", "");
		FirebaseEventLogger.logClick(this.fragment.getActivity(), "DoActionActivity-运动界面点击声音");
		DebugLog.log(this.fragment.getActivity(), "DoActionActivity-运动界面点击声音");
		this.fragment.showQuitDialog();
	}
}
