/*
 * Shows two editable rows, gender and birth date, read from UserPrefs under "user_gender" and
 * "user_birth_date". refreshList rebuilds the shared items list that the adapter shows, and a row
 * tap opens a dialog whose listener writes the new value back. Gender uses a single-choice list,
 * the birth date a TimeSelectView.
 */
package rennodex.feeltheburn.burnfatworkout.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.cylalor.thirtydaylib.base.BaseActivity;
import com.cylalor.thirtydaylib.utils.UserPrefs;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import rennodex.feeltheburn.burnfatworkout.R;
import rennodex.feeltheburn.burnfatworkout.views.TimeSelectView;
import unnamed.HealthDataItem;
import unnamed.ItemListAdapter;

/**
 * The health data page of the mine tab: the user's gender and birth date, each edited from its
 * row; every change is saved at once and the list shows it.
 */
public class FitActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Owned by the activity and passed to the adapter, so refreshList refills this same list
     * instead of replacing it.
     */
    private final ArrayList<HealthDataItem> items = new ArrayList<>();
    ItemListAdapter adapter;
    private ListView listView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fit;
    }

    @Override
    public void findViews() {
        listView = findViewById(R.id.list_health_data);
    }

    @Override
    public void initViews() {
        // Runs before the adapter exists, so the first rows are ready when the list is attached.
        refreshList();
        adapter = new ItemListAdapter(this, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void setupActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.health_data);
        }
    }

    @Override
    public String getPageName() {
        return "FitActivity";
    }

    /** Rebuilds the rows from the prefs: gender (1 male, 2 female), then the birth date. */
    void refreshList() {
        items.clear();
        // A missing gender defaults to 2, female; any value other than 1 shows female.
        int gender = UserPrefs.getPrefInt(this, "user_gender", 2);
        items.add(new HealthDataItem(0, getString(R.string.rp_gender),
                getString(gender == 1 ? R.string.rp_male : R.string.rp_female)));
        // 0 means no birth date is saved and shows an empty value; otherwise the stored
        // milliseconds are formatted in the device's medium date style.
        long birthDate = UserPrefs.getPrefLong(this, "user_birth_date", 0L);
        items.add(new HealthDataItem(0, getString(R.string.birth_date),
                birthDate == 0L ? "" : DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(birthDate))));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Position 0 is the gender row and every other position is the birth date; for gender the
        // checked choice is the stored value minus 1, so the default 2 pre-checks female at index
        // 1.
        if (position == 0) {
            // FitLevelDialogListener stores index + 1: male (1), then female (2).
            builder.setSingleChoiceItems(new String[] {getString(R.string.rp_male), getString(R.string.rp_female)},
                    UserPrefs.getPrefInt(this, "user_gender", 2) - 1, new FitLevelDialogListener(this));
        } else {
            TimeSelectView timeSelectView = new TimeSelectView(this, UserPrefs.getPrefLong(this, "user_birth_date", 0L));
            timeSelectView.setOnTimeChangedListener(new FitValueChangeListener(this));
            builder.setTitle(R.string.birth_date);
            builder.setView(timeSelectView);
            // The button has no listener, so it only closes the dialog; the date reaches
            // FitValueChangeListener as the picker changes.
            builder.setPositiveButton(R.string.OK, null);
        }
        builder.show();
    }
}
