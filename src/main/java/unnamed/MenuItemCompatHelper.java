/*
 * Every setter prefers the SupportMenuItem method when the item implements it. Otherwise the
 * tooltip, description, shortcut and tint setters call the framework MenuItem method on API 26 (O)
 * and above. On older versions they do nothing. setActionProvider is the only method that returns
 * a value and has no framework fallback.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.Log;
import android.view.MenuItem;

/** This class provides compatibility for {@link MenuItem} instances. */
public final class MenuItemCompatHelper {


    /**
     * A plain MenuItem is not changed: a warning is logged and the same item is returned, so
     * callers can chain either way.
     */
    public static MenuItem setActionProvider(MenuItem item, ActionProvider provider) {
        if (item instanceof SupportMenuItem) {
            return ((SupportMenuItem) item).setSupportActionProvider(provider);
        } else {
            Log.w(
                    "MenuItemCompat",
                    "setActionProvider: item does not implement SupportMenuItem; ignoring");
            return item;
        }
    }


    public static void setTooltipText(MenuItem item, CharSequence tooltipText) {
        // The support check comes first, so a SupportMenuItem gets the tooltip even below API 26,
        // where a plain item gets nothing.
        if (item instanceof SupportMenuItem) {
            ((SupportMenuItem) item).setSupportTooltipText(tooltipText);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            item.setTooltipText(tooltipText);
        }
    }


    public static void setContentDescription(
            MenuItem item, CharSequence contentDescription) {
        if (item instanceof SupportMenuItem) {
            ((SupportMenuItem) item).setSupportContentDescription(contentDescription);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            item.setContentDescription(contentDescription);
        }
    }


    /**
     * Modifiers are passed through unchanged to whichever method handles them.
     */
    public static void setNumericShortcut2(MenuItem item, char numericChar, int numericModifiers) {
        if (item instanceof SupportMenuItem) {
            ((SupportMenuItem) item).setNumericShortcut(numericChar, numericModifiers);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            item.setNumericShortcut(numericChar, numericModifiers);
        }
    }


    public static void setAlphabeticShortcut2(MenuItem item, char alphaChar, int alphaModifiers) {
        if (item instanceof SupportMenuItem) {
            ((SupportMenuItem) item).setAlphabeticShortcut(alphaChar, alphaModifiers);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            item.setAlphabeticShortcut(alphaChar, alphaModifiers);
        }
    }


    public static void setIconTintList2(MenuItem item, ColorStateList tintList) {
        if (item instanceof SupportMenuItem) {
            ((SupportMenuItem) item).setIconTintList(tintList);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            item.setIconTintList(tintList);
        }
    }


    public static void setIconTintMode2(MenuItem item, PorterDuff.Mode tintMode) {
        if (item instanceof SupportMenuItem) {
            ((SupportMenuItem) item).setIconTintMode(tintMode);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            item.setIconTintMode(tintMode);
        }
    }
}
