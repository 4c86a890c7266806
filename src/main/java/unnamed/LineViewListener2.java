/*
 * Forwards each progress value from a RightAngleLineView to the holder's owner through
 * onLineProgress.
 */
package unnamed;

import com.cylalor.thirtydaylib.views.RightAngleLineView;

class LineViewListener2 implements RightAngleLineView.OnProgressListener
{
	final LineProgressHolder holder;

	LineViewListener2(LineProgressHolder holder)
	{
		this.holder = holder;
	}

	/**
	 * 直角水平线条，动画运行
	 */
	public void onProgress(int progress)
	{
		this.holder.owner.onLineProgress(progress);
	}
}
