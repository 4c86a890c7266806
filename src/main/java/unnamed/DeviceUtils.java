package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad library's stored settings, with the server config JSON ("extends_data") that switches features
 * such as analytics ("enable_FBA") on or off.
 */
public class DeviceUtils {

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("ad_prefs", Context.MODE_PRIVATE);
    }

    /**
     * The stored server config, or "" when none has been stored.
     */
    public static String getConfigJson(Context context) {
        return getPreferences(context).getString("extends_data", "");
    }
}
