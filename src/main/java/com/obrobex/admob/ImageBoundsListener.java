/*
 * Makes each ImageView added directly to the watched ViewGroup adjust its bounds to keep its
 * drawable's aspect ratio; other children and removals are left untouched.
 */
package com.obrobex.admob;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

class ImageBoundsListener implements ViewGroup.OnHierarchyChangeListener {

    final AdContainer owner;

    ImageBoundsListener(AdContainer adContainer)
    {
        owner = adContainer;
    }

    @Override
    public void onChildViewAdded(View parent, View view) {
        if (view instanceof ImageView)
            ((ImageView)view).setAdjustViewBounds(true);
    }

    @Override
    public void onChildViewRemoved(View parent, View view) {
    }
}
