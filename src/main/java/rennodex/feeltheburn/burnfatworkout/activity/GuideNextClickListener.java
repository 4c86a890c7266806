package rennodex.feeltheburn.burnfatworkout.activity;

import android.view.View;

import com.cylalor.thirtydaylib.utils.UserPrefs;

import unnamed.AppState;

/**
 * Saves the selected gender, with male as 1 and female as 2, marks onboarding done, and goes to
 * page 1.
 */
class GuideNextClickListener implements View.OnClickListener {

    final GuideActivity activity;

    GuideNextClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.isMale) {
            UserPrefs.setUserGender(activity, 1);
        } else {
            UserPrefs.setUserGender(activity, 2);
        }
        AppState.getInstance().markOnboardingDone();
        activity.viewPager.setCurrentItem(1);
    }
}
