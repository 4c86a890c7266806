/*
 * Makes a second tap on the selected radio button clear the group, and tracks the last checked id
 * in the holder.
 */
package unnamed;

import android.view.View;

/**
 * 单选组件
 */
class RadioCheckClickListener implements View.OnClickListener
{
	final ScrollLayoutHolder holder;

	RadioCheckClickListener(ScrollLayoutHolder holder)
	{
		this.holder = holder;
	}

	/**
	 * 更改 radio 的选中状态
	 */
	public void onClick(View view)
	{
		if(this.holder.selectedFeel == this.holder.feelLevelGroup.getCheckedRadioButtonId())
		{
			this.holder.feelLevelGroup.clearCheck();
		}

		// After clearCheck this stores -1.
		this.holder.selectedFeel = this.holder.feelLevelGroup.getCheckedRadioButtonId();
	}
}
