/*
 * Skip-button handler. Once the fragment is attached, stage 3 logs two sales events and sets
 * session.warmupSkipped, while stage 4 logs one event. Every stage then completes the action in
 * the hosting LWDoActionActivity and calls onSkipped. Exceptions there, including a host of
 * another type, are printed and swallowed.
 */
package unnamed;

import android.view.View;

import com.cylalor.thirtydaylib.activity.LWDoActionActivity;
import com.cylalor.thirtydaylib.utils.SalesEventLogger;

/**
 * 做动作界面点击跳过
 */
class WarmupSkipClickListener implements View.OnClickListener
{
	final TtsPromptFragment fragment;

	WarmupSkipClickListener(TtsPromptFragment fragment)
	{
		this.fragment = fragment;
	}

	/**
	 * 对 warm up（3）、cool down（4）阶段点击跳过按钮的处理
	 */
	public void onClick(View view)
	{
		if(!this.fragment.isAdded())
		{
			return;
		}

		if(this.fragment.getStage() == 3)
		{
			SalesEventLogger.logEvent(this.fragment.getContext(), "整体跳过warn up情况", "skip warmup点击量");
			SalesEventLogger.logEvent(this.fragment.getContext(), "整体跳过warn up情况", "运动开始数（仅统计跳过的用户）");
			this.fragment.session.warmupSkipped = true;
		}
		else if(this.fragment.getStage() == 4)
		{
			SalesEventLogger.logEvent(this.fragment.getContext(), "整体跳过cool down情况", "skip cooldown点击量");
		}

		try
		{
			((LWDoActionActivity)this.fragment.getActivity()).onActionCompleted();
			this.fragment.onSkipped();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
