/*
 * Time-picker callback that saves the picked time as the user's birth date. It then rebuilds the
 * activity's list and tells its adapter the data changed.
 */
package rennodex.feeltheburn.burnfatworkout.activity;

import com.cylalor.thirtydaylib.utils.UserPrefs;

import rennodex.feeltheburn.burnfatworkout.views.TimeSelectView;

class FitValueChangeListener implements TimeSelectView.OnTimeChangedListener {

    final FitActivity activity;

    FitValueChangeListener(FitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeChanged(long time) {
        UserPrefs.setUserBirthDate(activity, time);
        activity.refreshList();
        activity.adapter.notifyDataSetChanged();
    }
}
