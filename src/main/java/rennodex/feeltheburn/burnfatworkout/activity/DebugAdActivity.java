/*
 * Debug screen listing four ad settings (card, banner, full and video). Each row summarises, as
 * comma-joined names, the networks flagged in AdHelper's static name and flag arrays. initViews
 * builds the adapter over configItems, onResume refills that list, and tapping a row opens a
 * multi-choice dialog over that type's names, flags and ids. Both the back key and the home arrow
 * finish the screen.
 */
package rennodex.feeltheburn.burnfatworkout.activity;

import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.cylalor.thirtydaylib.base.BaseActivity;
import com.cylalor.thirtydaylib.utils.AdHelper;

import rennodex.feeltheburn.burnfatworkout.R;

import java.util.ArrayList;

import unnamed.SettingItem;
import unnamed.SettingsListAdapter;

public class DebugAdActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private SettingsListAdapter adapter;
    private ListView listView;
    /**
     * Handed to the adapter in setupAdapter; rows are matched to their dialogs by title.
     */
    private ArrayList<SettingItem> configItems = new ArrayList<>();

    /**
     * Refills configItems in place and then refreshes the adapter, so setupAdapter must already
     * have run. The titles set here must match the strings that onItemClick compares.
     */
    final void loadConfigItems() {
        this.configItems.clear();
        SettingItem cardItem = new SettingItem();
        cardItem.setType(0);
        cardItem.setTitle("CardAds Config");
        cardItem.setValue(joinSelected(AdHelper.restNetworkNames, AdHelper.restLoaded));
        this.configItems.add(cardItem);

        SettingItem bannerItem = new SettingItem();
        bannerItem.setType(0);
        bannerItem.setTitle("BannerAds Config");
        bannerItem.setValue(joinSelected(AdHelper.bannerNetworkNames, AdHelper.bannerLoaded));
        this.configItems.add(bannerItem);

        SettingItem fullItem = new SettingItem();
        fullItem.setType(0);
        fullItem.setTitle("FullAds Config");
        fullItem.setValue(joinSelected(AdHelper.interstitialNetworkNames, AdHelper.interstitialLoaded));
        this.configItems.add(fullItem);

        SettingItem videoItem = new SettingItem();
        videoItem.setType(0);
        videoItem.setTitle("VideoAds Config");
        // The VideoAds row reads the native network arrays.
        videoItem.setValue(joinSelected(AdHelper.nativeNetworkNames, AdHelper.nativeLoaded));
        this.configItems.add(videoItem);

        adapter.notifyDataSetChanged();
    }

    private void setupAdapter() {
        adapter = new SettingsListAdapter(this, configItems);
        this.listView.setAdapter(adapter);
        this.listView.setOnItemClickListener(this);
    }

    private void finishDebug() {
        finish();
    }

    private void bindViews() {
        this.listView = this.findViewById(R.id.setting_list);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dispatch is by title rather than position, so reordering rows in loadConfigItems needs
        // no change here.
        String title = configItems.get(position).getTitle();
        if ("CardAds Config".equals(title)) {
            showMultiChoiceDialog("CardAds Config", AdHelper.restNetworkNames,
                    AdHelper.restLoaded, AdHelper.restNetworkIds);
        } else if ("BannerAds Config".equals(title)) {
            showMultiChoiceDialog("BannerAds Config", AdHelper.bannerNetworkNames,
                    AdHelper.bannerLoaded, AdHelper.bannerNetworkIds);
        } else if ("FullAds Config".equals(title)) {
            showMultiChoiceDialog("FullAds Config", AdHelper.interstitialNetworkNames,
                    AdHelper.interstitialLoaded, AdHelper.interstitialNetworkIds);
        } else if ("VideoAds Config".equals(title)) {
            showMultiChoiceDialog("VideoAds Config", AdHelper.nativeNetworkNames,
                    AdHelper.nativeLoaded, AdHelper.nativeNetworkIds);
        }
    }

    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        if (i == 4) { // KeyEvent.KEYCODE_BACK
            // The screen finishes, yet the key is not consumed and still goes on to
            // super.onKeyDown.
            this.finishDebug();
        }
        return super.onKeyDown(i, keyEvent);
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            this.finishDebug();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding on each resume makes the summaries match the current AdHelper flags whenever
        // the screen returns to view.
        this.loadConfigItems();
    }

    @Override// BaseActivity
    public void findViews() {
        this.bindViews();
    }

    @Override// BaseActivity
    public int getLayoutId() {
        return R.layout.activity_debug_ad;
    }

    @Override// BaseActivity
    public String getPageName() {
        return "DebugAdActivity";
    }

    @Override// BaseActivity
    public void initViews() {

        this.setupAdapter();
    }

    @Override// BaseActivity
    public void setupActionBar() {
        this.getSupportActionBar().setTitle("DEBUG ads");
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    /**
     * Joins the names whose flag is set, in array order: names {A, B, C} with flags {true, false,
     * true} give "A,C", and no flags set gives an empty string. selected must be at least as long
     * as names.
     */
    private String joinSelected(String[] names, boolean[] selected) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < names.length; i++) {
            if (selected[i]) {
                builder.append(names[i]);
                builder.append(",");
            }
        }

        // strip trailing comma
        if (builder.length() >= 1 && builder.charAt(builder.length() - 1) == ',') {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    /**
     * The same selected array is given to the dialog as its checked state and to
     * DebugAdConfigChoiceListener along with the matching ids and title. Both therefore work on
     * AdHelper's flags for that ad type.
     */
    private void showMultiChoiceDialog(String title, String[] items, boolean[] selected, String[] values) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMultiChoiceItems(items, selected,
                new DebugAdConfigChoiceListener(this, selected, values, title));
        dialogBuilder.show();
    }
}
