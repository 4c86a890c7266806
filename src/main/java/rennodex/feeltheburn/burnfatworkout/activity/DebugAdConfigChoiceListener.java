/*
 * Multi-choice handler for a debug ad-config dialog. On each tap it rebuilds two strings from the
 * shared checked array and the item names: a bracketed list of the checked names and a 0/1 flag
 * for every item. The dialog title picks which AdHelper static field takes the name list and which
 * preference key stores the flags. A title that matches no branch saves nothing. The activity's
 * config rows are reloaded either way.
 */
package rennodex.feeltheburn.burnfatworkout.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.cylalor.thirtydaylib.utils.AdHelper;
import com.cylalor.thirtydaylib.utils.UserPrefs;

import rennodex.feeltheburn.burnfatworkout.LWIndexActivity;

class DebugAdConfigChoiceListener implements DialogInterface.OnMultiChoiceClickListener {

    final DebugAdActivity debugActivity;
    /**
     * Index-aligned with items and shared with the dialog, so the per-item flags come from the
     * dialog's own state.
     */
    final boolean[] checkedItems;
    final String[] items;
    final String configTitle;

    DebugAdConfigChoiceListener(DebugAdActivity debugActivity, boolean[] checkedItems, String[] items, String configTitle) {
        this.debugActivity = debugActivity;
        this.checkedItems = checkedItems;
        this.items = items;
        this.configTitle = configTitle;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // The shared array is updated first, so the rebuild below sees the tapped box's new state.
        checkedItems[which] = isChecked;
        StringBuilder names = new StringBuilder();
        names.append("[");
        StringBuilder flags = new StringBuilder();
        // Two strings are built in parallel. names holds the checked names, e.g. "[a,c]", and flags
        // holds a flag per item, e.g. "1,0,1,".
        for (int i = 0; i < items.length; i++) {
            if (checkedItems[i]) {
                names.append(items[i]);
                names.append(",");
                flags.append("1");
                flags.append(",");
            } else {
                flags.append("0");
                flags.append(",");
            }
        }
        // This drops the trailing comma after the last name. With nothing checked, names is just
        // "[" and is left alone, so the result is "[]" and the flags are all 0, e.g. "0,0,0,".
        if (names.length() >= 1 && names.charAt(names.length() - 1) == ',') {
            names.deleteCharAt(names.length() - 1);
        }
        names.append("]");
        // Titles are compared exactly and case-sensitively. A title that matches none of the four
        // branches updates neither a field nor a preference, but the reload below still runs.
        if (configTitle.equals("CardAds Config")) {
            AdHelper.restAdsJson = names.toString();
            UserPrefs.setPrefString(debugActivity, "card_ads_debug_config", flags.toString());
        } else if (configTitle.equals("BannerAds Config")) {
            AdHelper.bannerAdsJson = names.toString();
            UserPrefs.setPrefString(debugActivity, "banner_ads_debug_config", flags.toString());
        } else if (configTitle.equals("FullAds Config")) {
            AdHelper.interstitialAdsJson = names.toString();
            UserPrefs.setPrefString(debugActivity, "interstitial_ads_debug_config", flags.toString());
        } else if (configTitle.equals("VideoAds Config")) {
            AdHelper.nativeAdsJson = names.toString();
            UserPrefs.setPrefString(debugActivity, "video_ads_debug_config", flags.toString());
        }
        // This runs after the writes above, so the reload sees the updated AdHelper field.
        debugActivity.loadConfigItems();
        new Intent(debugActivity.getApplicationContext(), LWIndexActivity.class).putExtra("TAG_TAB", 3);
    }
}
