/*
 * Reads attribute values from a TypedArray only when the XML element being parsed declares that
 * attribute in the Android namespace. When the element lacks it, each getter returns the caller's
 * default, or null for the peek and string getters, without consulting the TypedArray. Values that
 * only a style or theme would supply are therefore ignored. obtainStyledAttrs produces the
 * TypedArray these getters read: theme-resolved when a theme is given, plain otherwise.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import org.xmlpull.v1.XmlPullParser;

public class AttributeReader {


  public static boolean hasAttribute(XmlPullParser parser, String name) {
    // The lookup is by attribute name in the Android XML namespace only, so attributes declared
    // under an app namespace are never found here.
    String attr = parser.getAttributeValue("http://schemas.android.com/apk/res/android", name);
    return attr != null;
  }
  

  public static int getIntAttr(TypedArray a, XmlPullParser parser, String name, int resid,
                                 int def) {
    if (!hasAttribute(parser, name)) {
      return def;
    }
    return a.getInt(resid, def);
  }


  public static int getResourceIdAttr(TypedArray a, XmlPullParser parser, String name, int resid,
                                      int def) {
    if (!hasAttribute(parser, name)) {
      return def;
    }
    return a.getResourceId(resid, def);
  }


  public static float getFloatAttr(TypedArray a, XmlPullParser parser, String name, int resid,
      float def) {
    if (!hasAttribute(parser, name)) {
      return def;
    }
    return a.getFloat(resid, def);
  }


  /**
   * Returns null, not an empty TypedValue, when the element does not declare the attribute, so
   * callers must null-check.
   */
  public static TypedValue peekValueAttr(TypedArray a, XmlPullParser parser, String name, int resid) {
    if (!hasAttribute(parser, name)) {
      return null;
    }
    return a.peekValue(resid);
  }


  public static boolean getBooleanAttr(TypedArray a, XmlPullParser parser, String name,
                                          int resid, boolean def) {
    if (!hasAttribute(parser, name)) {
      return def;
    }
    return a.getBoolean(resid, def);
  }


  public static int getColorAttr(TypedArray a, XmlPullParser parser, String name, int resid,
                                    int def) {
    if (!hasAttribute(parser, name)) {
      return def;
    }
    return a.getColor(resid, def);
  }


  /**
   * Resolves a color attribute either as a direct color or as a referenced color resource inflated
   * against the theme. It falls back to a plain color built from def when the attribute is absent
   * or the reference cannot be inflated.
   */
  public static ComplexColorValue getResourceValueAttr(TypedArray a, XmlPullParser parser,
      Resources.Theme theme, String name, int resid, int def) {
    if (hasAttribute(parser, name)) {
      TypedValue value = new TypedValue();
      a.getValue(resid, value);
      // The TYPE_FIRST_COLOR_INT..TYPE_LAST_COLOR_INT range covers every literal color format
      // (#rgb, #argb, #rrggbb, #aarrggbb), and value.data holds the packed ARGB int.
      if (value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
        // The simple case of direct color value (i.e. android:xxx="#00ff00")
        return ComplexColorValue.fromColor(value.data);
      }

      // Otherwise resolve the referenced resource against the theme
      ComplexColorValue complexColor = ComplexColorValue.inflate(a.getResources(), a.getResourceId(resid, 0), theme);
      // A null inflate result, for example when the reference is not a color resource, falls
      // through to the default color below.
      if (complexColor != null) {
        return complexColor;
      }
    }
    return ComplexColorValue.fromColor(def);
  }


  public static String getStringAttr(TypedArray a, XmlPullParser parser, String name, int resid) {
    if (!hasAttribute(parser, name)) {
      return null;
    }
    return a.getString(resid);
  }


  /**
   * Without a theme, Resources.obtainAttributes is used, which does not resolve theme attribute
   * references. With a theme, no default style attribute or style resource is applied (both 0).
   */
  public static TypedArray obtainStyledAttrs(Resources res, Resources.Theme theme,
                                                AttributeSet attrs, int[] attrResourceIds) {
    if (theme == null) {
      return res.obtainAttributes(attrs, attrResourceIds);
    }

    return theme.obtainStyledAttributes(attrs, attrResourceIds, 0, 0);
  }
}
