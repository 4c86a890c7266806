/*
 * Shows the user's height and weight units, each in its own row, and lets either be changed
 * through a single-choice dialog. initViews fills both rows from UserPrefs through heightUnitName
 * and weightUnitName. onClick builds the dialog for the tapped row and hands the pick to
 * UnitChoiceDialogListener or UnitSelectDialogListener, each given this activity. refreshUnits
 * posts the change on the default EventBus so other screens can update.
 */
package rennodex.feeltheburn.burnfatworkout.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cylalor.thirtydaylib.base.BaseActivity;
import com.cylalor.thirtydaylib.utils.UserPrefs;

import org.greenrobot.eventbus.EventBus;

import rennodex.feeltheburn.burnfatworkout.R;
import unnamed.UnitChangeEvent;

/**
 * The units page of the mine tab: height in cm or ft + in, weight in lbs or kg, each picked from a
 * list. A change is saved in UserPrefs and announced with a UnitChangeEvent.
 */
public class UnitActivity extends BaseActivity implements View.OnClickListener {
    TextView heightUnitText;
    TextView weightUnitText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_unit;
    }

    @Override
    public void findViews() {
        heightUnitText = findViewById(R.id.tv_height_unit);
        weightUnitText = findViewById(R.id.tv_weight_unit);
    }

    @Override
    public void initViews() {
        // Only these two rows get this listener, so onClick only has to tell them apart.
        findViewById(R.id.ly_height_unit).setOnClickListener(this);
        findViewById(R.id.ly_weight_unit).setOnClickListener(this);
        // The row texts come from the stored units at start; later changes are written into the
        // rows by the dialog listeners.
        heightUnitText.setText(heightUnitName());
        weightUnitText.setText(weightUnitName());
    }

    @Override
    public void setupActionBar() {
        // The action bar can be absent, for example with a theme that has none, so the title is
        // only set when there is one.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.units);
        }
    }

    @Override
    public String getPageName() {
        return "UnitActivity";
    }

    /** Height unit 3 is feet and inches, any other centimetres. */
    String heightUnitName() {
        return getString(UserPrefs.getHeightUnit(this) == 3 ? R.string.unit_ft_in : R.string.rp_cm);
    }

    /** Weight unit 1 is kilograms, 0 pounds. */
    String weightUnitName() {
        return getString(UserPrefs.getWeightUnit(this) == 1 ? R.string.kg : R.string.pounds);
    }

    /**
     * After a unit was picked (its listener has shown it in its row): the screens that show a
     * weight or height hear of it (-1: the change comes from no setup page).
     */
    void refreshUnits() {
        EventBus.getDefault().post(new UnitChangeEvent(-1));
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Any view other than the height row is handled as the weight row. The height list's
        // checked item is 1 when the stored unit is 3 and 0 otherwise. The weight list uses the
        // stored unit directly as the index, so a stored 1 checks kg.
        if (v.getId() == R.id.ly_height_unit) {
            // The list's order is the one UnitChoiceDialogListener maps: cm (0), then ft + in (3).
            builder.setSingleChoiceItems(new String[] {getString(R.string.rp_cm), getString(R.string.unit_ft_in)},
                    UserPrefs.getHeightUnit(this) == 3 ? 1 : 0, new UnitChoiceDialogListener(this));
        } else {
            // UnitSelectDialogListener stores the index: lbs (0), then kg (1).
            builder.setSingleChoiceItems(new String[] {getString(R.string.pounds), getString(R.string.kg)},
                    UserPrefs.getWeightUnit(this), new UnitSelectDialogListener(this));
        }
        // The pick is not saved here; the listener passed to setSingleChoiceItems handles it.
        builder.show();
    }
}
