/*
 * Holds a pointer icon typed as a plain Object. The factory loads the system icon with the given
 * id on API 24 and later, where PointerIcon exists. On older versions it stores null, so getIcon()
 * may return null.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.PointerIcon;

public final class PointerIconHolder {
    private Object icon;

    private PointerIconHolder(Object icon) {
        this.icon = icon;
    }

    public Object getIcon() {
        return this.icon;
    }

    public static PointerIconHolder getSystemIcon(Context iconContext, int iconId) {
        if (Build.VERSION.SDK_INT >= 24) {
            return new PointerIconHolder(PointerIcon.getSystemIcon(iconContext, iconId));
        }
        return new PointerIconHolder(null);
    }
}
