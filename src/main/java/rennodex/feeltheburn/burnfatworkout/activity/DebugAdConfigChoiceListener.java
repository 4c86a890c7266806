package rennodex.feeltheburn.burnfatworkout.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.cylalor.thirtydaylib.utils.AdHelper;
import com.cylalor.thirtydaylib.utils.UserPrefs;

import rennodex.feeltheburn.burnfatworkout.LWIndexActivity;

/**
 * Debug multi-choice handler that rebuilds one ad-source config list each time a box is ticked or
 * cleared.
 */
class DebugAdConfigChoiceListener implements DialogInterface.OnMultiChoiceClickListener {

    final DebugAdActivity debugActivity;
    final boolean[] checkedItems;
    final String[] items;
    final String configTitle;

    DebugAdConfigChoiceListener(DebugAdActivity debugActivity, boolean[] zArr, String[] strArr, String str) {
        this.debugActivity = debugActivity;
        this.checkedItems = zArr;
        this.items = strArr;
        this.configTitle = str;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i, boolean z) {
        // The shared array is updated first, so the rebuild below sees the new state of box i.
        checkedItems[i] = z;
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        StringBuilder sb2 = new StringBuilder();
        // Two strings are built in parallel. sb holds the checked names, e.g. "[a,c]", and sb2
        // holds a flag per item, e.g. "1,0,1,".
        for (int i2 = 0; i2 < items.length; i2++) {
            if (checkedItems[i2]) {
                sb.append(items[i2]);
                sb.append(",");
                sb2.append("1");
                sb2.append(",");
            } else {
                sb2.append("0");
                sb2.append(",");
            }
        }
        // Drops the trailing comma. When nothing is checked, only "[" is present, so the result is
        // "[]".
        if (sb.length() >= 1 && sb.charAt(sb.length() - 1) == ',') {
            sb.deleteCharAt(sb.length() - 1);
        }
        sb.append("]");
        // The dialog title picks which ad list and pref key get written; an unknown title writes
        // nothing but still reloads the items.
        if (configTitle.equals("CardAds Config")) {
            AdHelper.restAdsJson = sb.toString();
            UserPrefs.setPrefString(debugActivity, "card_ads_debug_config", sb2.toString());
        } else if (configTitle.equals("BannerAds Config")) {
            AdHelper.bannerAdsJson = sb.toString();
            UserPrefs.setPrefString(debugActivity, "banner_ads_debug_config", sb2.toString());
        } else if (configTitle.equals("FullAds Config")) {
            AdHelper.interstitialAdsJson = sb.toString();
            UserPrefs.setPrefString(debugActivity, "interstitial_ads_debug_config", sb2.toString());
        } else if (configTitle.equals("VideoAds Config")) {
            AdHelper.nativeAdsJson = sb.toString();
            UserPrefs.setPrefString(debugActivity, "video_ads_debug_config", sb2.toString());
        }
        debugActivity.loadConfigItems();
        // The Intent is built here but never started.
        new Intent(debugActivity.getApplicationContext(), LWIndexActivity.class).putExtra("TAG_TAB", 3);
    }
}
