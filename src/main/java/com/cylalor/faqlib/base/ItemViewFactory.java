/*
 * Builds the view for one FAQ item inside the given parent ViewGroup.
 */
package com.cylalor.faqlib.base;

import android.view.View;
import android.view.ViewGroup;

import com.cylalor.faqlib.vo.FAQItem;

public abstract class ItemViewFactory {

    public abstract View createView(ViewGroup viewGroup, FAQItem item);
}
