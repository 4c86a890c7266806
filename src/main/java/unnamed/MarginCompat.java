/*
 * Reads and writes start and end margins. It uses the relative margin methods on API 17 and above,
 * and falls back to the right and left margins on older platforms, where the result does not
 * follow layout direction.
 */
package unnamed;

import android.os.Build;
import android.view.ViewGroup;

public final class MarginCompat {

  public static int getMarginEnd(ViewGroup.MarginLayoutParams source) {
    if (Build.VERSION.SDK_INT >= 17) {
      return source.getMarginEnd();
    }
    // Before API 17 the end margin is taken as the right margin, which matches only left-to-right
    // layouts.
    return source.rightMargin;
  }


  public static int getMarginStart(ViewGroup.MarginLayoutParams source) {
    if (Build.VERSION.SDK_INT >= 17) {
      return source.getMarginStart();
    }
    return source.leftMargin;
  }


  public static void setMarginEnd(ViewGroup.MarginLayoutParams target, int marginEnd) {
    if (Build.VERSION.SDK_INT >= 17) {
      target.setMarginEnd(marginEnd);
    } else {
      // Before API 17 only rightMargin is written, so no start/end margin value is set.
      target.rightMargin = marginEnd;
    }
  }




}
