/*
 * Extends NestedScrollingParent2 with one extra onChildScrolled callback that takes a view, five
 * ints and an int array.
 */
package unnamed;

import android.view.View;

import androidx.core.view.NestedScrollingParent2;

public interface ViewLayoutListener extends NestedScrollingParent2 {

    void onChildScrolled(View view, int i, int i2, int i3, int i4, int i5, int[] iArr);

}
