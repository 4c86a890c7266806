/*
 * Declares insets, drawable, visibility and scale accessors.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface DrawableHost {
    void setInsets(int l, int t, int r, int b);

    void setDrawable(Drawable dr);

    boolean isVisible();

    float getScale();
}
