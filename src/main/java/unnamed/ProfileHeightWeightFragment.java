/*
 * Shows a setup step that lists the user's height, current weight and target weight, with two
 * buttons that switch between metric and imperial units. initViews finds the buttons and the list.
 * initData then builds the rows and attaches the click handlers, so it needs initViews to have run
 * first. loadProfileItems treats stored height as centimetres and weights as pounds, converts them
 * to the chosen units and refills the items list the adapter shows, which lets refresh finish with
 * notifyDataSetChanged. The step never blocks, since input is always valid and going next is
 * always allowed.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.util.Pair;

import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.utils.UserPrefs;
import com.cylalor.thirtydaylib.utils.UnitPreferences;
import com.cylalor.workout.userprofile.BodyDataManager;

import java.math.BigDecimal;
import java.util.ArrayList;

public class ProfileHeightWeightFragment extends BaseSetupFragment implements View.OnClickListener {

    /**
     * One list row: an icon resource, a title and a preformatted value string.
     */
    class ProfileItem {
        public int icon;
        public String title, value;

        public ProfileItem(int icon, String title, String value) {
            this.icon = icon;
            this.title = title;
            this.value = value;
        }

    }

    private TextView cmKgView;
    private TextView ftLbsView;

    /**
     * unitType is the height unit, with 3 meaning feet and inches; weightUnit 1 means kilograms.
     */
    private int unitType, weightUnit;
    int gender;
    float height;
    double weight, targetWeight;

    private ListView profileList;
    private ArrayList<ProfileItem> items = new ArrayList<>();
    private BaseListAdapter<ProfileItem> adapter;

    private final int cmUnitValue = 1;
    private final int ftUnitValue = 2;

    /**
     * Returns an empty string when the fragment is not added, because getString needs the fragment
     * to be attached.
     */
    private String getHeightText() {
        if (!isAdded()) return "";
        String total = "";
        // cm
        double cm = UnitConverter.toCentimetres(
                UnitConverter.fromCentimetres(height, unitType),
                unitType);

        // unit type 3 is feet and inches
        if (unitType == 3) {
            // return ft
            Pair<Integer, Double> ft = UnitConverter.toFeetInches(
                    UnitConverter.fromCentimetres(cm, unitType));

            String txtFt = ft.first + " " + getString(com.zj.ui.resultpage.R.string.rp_ft);

            // Zero feet drops the feet part; 0 ft 8 in shows as " 8 in", including the leading
            // space.
            if (ft.first == 0) txtFt = "";
            // Inches are truncated, not rounded: 5.9 inches shows as 5.
            String txtInch = (int) ft.second.doubleValue() + " " + getString(com.zj.ui.resultpage.R.string.rp_in);
            total = txtFt + " " + txtInch;
        } else {
            // return cm
            double last;
            total = (int) (last = UnitConverter
                    .fromCentimetres(cm, unitType)) + " " + getString(com.zj.ui.resultpage.R.string.rp_cm);
            // A height of zero shows as empty text instead of "0 cm".
            if (last == 0)
                total = "";
        }
        return total;
    }

    private void updateUnitSelection() {
        // Metric is highlighted if either unit is metric, so kilograms with feet-and-inches height
        // still highlights the cm/kg button.
        if (weightUnit == 1
                || unitType == 0) {
            // The selected is cm / kg
            highlightUnit(R.id.tv_cm_kg);
        } else {
            // The selected is lbs / ft
            highlightUnit(R.id.tv_ft_lbs);
        }
    }

    private void loadProfileItems() {
        if (!isAdded()) return;

        unitType = UserPrefs.getHeightUnit(getActivity());
        height = PrefsHelper.getLastHeight(getActivity());

        weightUnit = UserPrefs.getWeightUnit(getActivity());
        // Latest weight and target are converted from pounds to the chosen weight unit; a missing
        // target reads as 0.
        weight = UnitConverter.fromPounds(BodyDataManager.INSTANCE.getLatestWeight(
                getActivity()), weightUnit);
        targetWeight = UnitConverter.fromPounds(UserPrefs.getPrefFloat(
                getActivity(), "target_weight", 0.0f), weightUnit);

        // -1 is the default when no gender has been stored.
        gender = UserPrefs.getPrefInt(getActivity(), "user_gender", -1);

        // The list is cleared in place because the adapter holds this same list, and refresh
        // relies on that.
        items.clear();
        items.add(new ProfileItem(R.drawable.ic_ruler, getString(R.string.rp_notelist_height), getHeightText()));
        items.add(new ProfileItem(R.drawable.ic_weight, getString(R.string.rp_notelist_weight), formatWeight(weight)));
        items.add(new ProfileItem(R.drawable.ic_target, getString(com.cylalor.thirtydaylib.R.string.target_weight), formatWeight(targetWeight)));
    }

    private void setupList() {
        if (!isAdded()) return;

        loadProfileItems();
        updateUnitSelection();

        // setupList must run after initViews, since profileList is set there.
        adapter = new ProfileListAdapter(this, getActivity(),
                items, R.layout.item_profile_list);
        profileList.setAdapter(adapter);
        profileList.setOnItemClickListener(new ProfileItemClickListener(this));
    }

    /**
     * Swaps the selected and unselected styles between the two buttons; an id matching neither
     * button changes nothing.
     */
    private void highlightUnit(int newUsIndex) {
        if (newUsIndex == R.id.tv_cm_kg) {
            cmKgView.setBackgroundResource(R.drawable.bg_unit_selected);
            cmKgView.setTextColor(getResources().getColor(R.color.td_white));
            ftLbsView.setBackgroundResource(R.drawable.bg_unit_check_stroke);
            ftLbsView.setTextColor(getResources().getColor(R.color.colorAccent));
        } else if (newUsIndex == R.id.tv_ft_lbs) {
            ftLbsView.setBackgroundResource(R.drawable.bg_unit_selected);
            ftLbsView.setTextColor(getResources().getColor(R.color.td_white));
            cmKgView.setBackgroundResource(R.drawable.bg_unit_check_stroke);
            cmKgView.setTextColor(getResources().getColor(R.color.colorAccent));
        }
    }

    @Override
    public void onClick(View v) {
        if (!isAdded()) return;

        int id = v.getId();
        if (id == R.id.tv_cm_kg) {
            highlightUnit(R.id.tv_cm_kg);
            // The cm/kg button saves weight unit 1 and height unit 0; the ft/lbs button saves
            // weight unit 0 and height unit 3. Both then reload the rows.
            UnitPreferences.saveWeightUnit(getActivity(), 1);
            UnitPreferences.saveHeightUnit(getActivity(), 0);
            refresh();
        } else if (id == R.id.tv_ft_lbs) {
            highlightUnit(R.id.tv_ft_lbs);
            UnitPreferences.saveWeightUnit(getActivity(), 0);
            UnitPreferences.saveHeightUnit(getActivity(), 3);
            refresh();
        }
    }

    @Override
    public void initViews() {
        cmKgView = (TextView) findView(R.id.tv_cm_kg);
        ftLbsView = (TextView) findView(R.id.tv_ft_lbs);
        profileList = (ListView) findView(R.id.listView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_step3;
    }

    @Override
    public void initData() {
        // init list view
        setupList();

        // on click
        cmKgView.setOnClickListener(this);
        ftLbsView.setOnClickListener(this);
    }

    /**
     * Before setupList the adapter is null, so only the fields and button highlight update.
     */
    public void refresh() {
        loadProfileItems();
        updateUnitSelection();
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * Rounds half up to one decimal and appends the unit, so 61.25 becomes "61.3 kg". NaN or
     * infinite weights make BigDecimal throw, which is caught and yields an empty string.
     */
    private String formatWeight(double weight) {
        if (!isAdded()) return "";
        String unitX = " ";
        // weight unit 1 is kilograms
        if (weightUnit == 1) {
            unitX += getString(R.string.rp_kg);
        } else
            unitX += getString(R.string.rp_lb);

        try {
            String w = "" + weight;
            if (w.trim().length() == 0)
                return "";
            java.math.BigDecimal bd = new java.math.BigDecimal(weight);
            return bd.setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString()
                    + unitX;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public boolean isInputValid(Activity activity) {
        return true;
    }

    @Override
    protected String getFragmentName() {
        return "Step3Fragment";
    }

    @Override
    public String getWarning() {
        return "";
    }

    @Override
    public boolean canGoNext() {
        return true;
    }
}
