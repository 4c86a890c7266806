/*
 * Extends the nested-scrolling parent contract with per-view callbacks for points, state, bounds
 * and attaching a child, with canAttachView as the check paired with attachView.
 */
package unnamed;

import android.view.View;

import androidx.core.view.NestedScrollingParent;

public interface ViewLayoutCallback extends NestedScrollingParent {
    void applyPoints(View view, int x, int y, int[] points, int flags);

    void applyState(View view, int state);

    void applyBounds(View view, int left, int top, int right, int bottom, int flags);

    void attachView(View child, View target, int flags, int type);

    boolean canAttachView(View child, View target, int flags, int type);
}
