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
    protected void onMeasure(int i, int i2) {
        try {
            int i3 = 0;
            int i4 = 0;
            while (i3 < getChildCount()) {
                View childAt = getChildAt(i3);
                // Height spec 0 is UNSPECIFIED, so each child reports its natural height rather
                // than one limited by the pager.
                childAt.measure(i, MeasureSpec.makeMeasureSpec(0, 0));
                int i5 = childAt.getMeasuredHeight();
                if (i5 > i4) {
                    i4 = i5;
                }
                i3++;
            }
            // 1073741824 is MeasureSpec.EXACTLY, so the pager takes exactly the height of its
            // tallest child.
            i2 = MeasureSpec.makeMeasureSpec(i4, 1073741824);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onMeasure(i, i2);
    }
}
