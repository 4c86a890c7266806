package com.cylalor.thirtydaylib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class AdaptiveViewpager extends ViewPager {
    public AdaptiveViewpager(Context context) {
        super(context);
    }

    public AdaptiveViewpager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            int index = 0;
            int maxHeight = 0;
            while (index < getChildCount()) {
                View childAt = getChildAt(index);
                // An UNSPECIFIED height spec, so each child reports its natural height rather
                // than one limited by the pager.
                childAt.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int childHeight = childAt.getMeasuredHeight();
                if (childHeight > maxHeight) {
                    maxHeight = childHeight;
                }
                index++;
            }
            // EXACTLY, so the pager takes exactly the height of its tallest child.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
