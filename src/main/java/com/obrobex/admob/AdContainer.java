/*
 * A FrameLayout whose hierarchy change listener, ImageBoundsListener, sees every child added to
 * it; nativeView wraps each MediaView in one.
 */
package com.obrobex.admob;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Holds a native ad's media; images added to it keep their aspect ratio.
 */
public class AdContainer extends FrameLayout {
    public AdContainer(Context context) {
        super(context);
        setOnHierarchyChangeListener(new ImageBoundsListener(this));
    }
}
