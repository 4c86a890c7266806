/*
 * Profile setup step for the birth year, using a NumberPickerView that runs from 1920 to the
 * current year. It opens at the saved birth date's year, or 1990 when none is saved. Leaving the
 * step stores the chosen year as midnight on 1 January, both in the prefs and in analytics. Every
 * year in the range is valid, so this step never blocks.
 */
package unnamed;

import android.app.Activity;

import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.utils.UserPrefs;
import com.obrobex.firebase_analytics.FirebaseActionLogger;

import java.util.Calendar;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

/**
 * Profile setup step 2: the year of birth, stored as the user's birth date (1 January of that year).
 */
public class ProfileStep2Fragment extends BaseSetupFragment {
    private static final int FIRST_YEAR = 1920;
    private NumberPickerView yearPicker;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_profile_step2;
    }

    @Override
    public void bindViews() {
        yearPicker = (NumberPickerView) findView(R.id.npv_year);
    }

    @Override
    public void initViews() {
        if (!isAdded()) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        yearPicker.setMinValue(FIRST_YEAR);
        // The upper bound is the current year, so no future birth year can be picked.
        yearPicker.setMaxValue(calendar.get(Calendar.YEAR));
        long birthDate = UserPrefs.getPrefLong(getActivity(), "user_birth_date", 0L);
        // A stored 0, meaning none saved, makes the picker open at 1990.
        if (birthDate > 0) {
            calendar.setTimeInMillis(birthDate);
            yearPicker.setValue(calendar.get(Calendar.YEAR));
        } else {
            yearPicker.setValue(1990);
        }
    }

    @Override
    public boolean canGoNext() {
        if (!isAdded()) {
            // Detached: the picker cannot be read, so the flow moves on without saving.
            return true;
        }
        Calendar calendar = Calendar.getInstance();
        // clear resets every field first, so the stored millis are midnight on 1 January of the
        // chosen year in the default time zone, with no leftover time of day.
        calendar.clear();
        calendar.set(yearPicker.getValue(), Calendar.JANUARY, 1);
        UserPrefs.setUserBirthDate(getActivity(), calendar.getTimeInMillis());
        // Analytics gets the same millis as the prefs.
        FirebaseActionLogger.setBirthday(getActivity(), calendar.getTimeInMillis());
        return true;
    }

    @Override
    public boolean isInputValid(Activity activity) {
        return true;
    }

    @Override
    public String getWarning() {
        return "";
    }

    @Override
    protected String getFragmentName() {
        return "ProSetup2Fragment";
    }
}
