/*
 * Saves a height chosen in the profile's height picker and refreshes the profile. On confirm it
 * reads feet or centimetres according to the dialog's unit index. It then stores the value, a unit
 * code and an update time in preferences, reloads BodyDataManager's data and refreshes the
 * fragment.
 */
package unnamed;

import com.cylalor.thirtydaylib.utils.UserPrefs;
import com.cylalor.thirtydaylib.utils.UnitPreferences;
import com.cylalor.thirtydaylib.views.HeightPickerDialog;
import com.cylalor.thirtydaylib.views.ThemedAlertDialog;
import com.cylalor.workout.userprofile.BodyDataManager;

class UserStatusUpdateListener implements HeightPickerDialog.Callback{
    final ProfileItemClickListener host;

    UserStatusUpdateListener(ProfileItemClickListener listener) {
        this.host = listener;
    }

    @Override
    public void onConfirm(ThemedAlertDialog context) {
         if (!host.fragment.isAdded())
            return;
        // The cast throws ClassCastException unless the confirming dialog is a HeightPickerDialog.
        HeightPickerDialog heightPickerDialog = (HeightPickerDialog) context;
        float userHeight;
        int unit;
        // Unit index 0 stores getFeet() unchanged with unit code 0. Any other index stores unit
        // code 3 and passes the centimetre reading through UnitConverter.toCentimetres with that
        // code.
        if (heightPickerDialog.getUnitIndex() == 0) {
            userHeight = heightPickerDialog.getFeet();
            unit = 0;
        } else {
            userHeight = heightPickerDialog.getHeightCm();
            unit = 3;
            userHeight = (float) UnitConverter.toCentimetres(userHeight, 3);
        }

        UserPrefs.setLastInputHeight(host.fragment.getActivity(), userHeight);
        UnitPreferences.saveHeightUnit(host.fragment.getActivity(), unit);
        UserPrefs.setPrefLong(host.fragment.getActivity(), "last_update_user_status_time", System.currentTimeMillis());
        BodyDataManager.INSTANCE.refreshAll(host.fragment.getActivity());
        host.fragment.refresh();
    }

    /**
     * Cancelling leaves every stored value untouched.
     */
    @Override
    public void onCancel() {

    }



}
