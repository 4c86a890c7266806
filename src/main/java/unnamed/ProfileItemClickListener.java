/*
 * Click handler for the profile page rows. Each row opens a picker, and the picker's save callback
 * writes the value and then refreshes the fragment. Height goes through UserStatusUpdateListener,
 * and weights through WeightSaver, which converts the picked number to pounds. WeightSaver then
 * stores it either as the target weight preference or as today's weight record. Every step first
 * checks that the fragment is still added, since a dialog can outlive it.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cylalor.thirtydaylib.utils.DateUtil;
import com.cylalor.thirtydaylib.utils.UserPrefs;
import com.cylalor.thirtydaylib.views.HeightPickerDialog;
import com.cylalor.thirtydaylib.views.ThemedAlertDialog;
import com.cylalor.thirtydaylib.views.WeightPickerDialog;
import com.cylalor.workout.userprofile.BodyDataManager;

/**
 * A row of the profile page: the height row opens the height picker, the weight and target weight rows the
 * weight picker; a saved value is stored (weights in pounds) and the page shows it.
 */
class ProfileItemClickListener implements AdapterView.OnItemClickListener {
    final ProfileHeightWeightFragment fragment;

    ProfileItemClickListener(ProfileHeightWeightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!fragment.isAdded()) {
            return;
        }
        // Row 0 is height; every other row opens the weight picker, and row 2 counts as the target
        // weight.
        if (position == 0) {
            new HeightPickerDialog(fragment.getActivity(), false, new UserStatusUpdateListener(this)).show();
        } else {
            new WeightPickerDialog(fragment.getActivity(), false, position == 2, new WeightSaver(position == 2)).show();
        }
    }

    /**
     * Weight picker callback: target picks the preference rather than the dated record, and a
     * cancel changes nothing.
     */
    class WeightSaver implements WeightPickerDialog.WeightCallback {
        final boolean target;

        WeightSaver(boolean target) {
            this.target = target;
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onSave(ThemedAlertDialog dialog) {
            // A detached fragment has no activity to save with, so the picked value is dropped.
            if (!fragment.isAdded()) {
                return;
            }
            // the picker shows kilograms while the weight unit is 1
            double pounds = UnitConverter.toPounds(((WeightPickerDialog) dialog).getWeight(),
                    UserPrefs.getWeightUnit(fragment.getActivity()) == 1 ? 1 : 0);
            if (target) {
                UserPrefs.setTargetWeight(fragment.getActivity(), (float) pounds);
            } else {
                // Keyed by the start of today with the current time alongside, so saving twice on
                // the same day goes through upsert for the same day key.
                long now = System.currentTimeMillis();
                BodyDataManager.INSTANCE.upsertWeight(fragment.getActivity(), DateUtil.startOfDayMillis(now), pounds, now);
            }
            // Refreshes the page so it shows the new value.
            fragment.refresh();
        }
    }
}
