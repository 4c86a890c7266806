/*
 * Receives the chosen value from SeekDialogFragment on behalf of SettingFragment.
 */
package unnamed;

import com.cylalor.thirtydaylib.utils.UserPrefs;

/**
 * Saves the seconds picked in the exercise-duration dialog under "rest_time", which
 * UserPrefs.getRestTime reads, then rebuilds the list so the row shows it.
 */
class ExerciseDurationListener implements SeekDialogFragment.Listener {
    final SettingFragment fragment;

    ExerciseDurationListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onValueSelected(int value) {
        // The dialog may report after the fragment has left its activity; then nothing is saved,
        // since getActivity() would give no context.
        if (!fragment.isAdded()) {
            return;
        }
        UserPrefs.setIntPref(fragment.getActivity(), "rest_time", value);
        fragment.buildItems();
    }
}
