/*
 * Public mutable fields; a new instance has an empty appKey, a null levelClass and exerciseClass,
 * and useInternalData set to true.
 */
package unnamed;

import android.content.Context;

/**
 * The settings ThirtyDayManager starts with before the app hands it its own through init: no tracking key
 * and no screens yet, data read from the app's own files.
 */
public class InitParams {
    public String appKey = "";
    public Class levelClass;
    public Class exerciseClass;
    public boolean useInternalData = true;

    public InitParams(Context context) {
    }
}
