/*
 * Speaks the workout fragment's coach tip when it runs, unless the fragment is no longer active or
 * the "enable_coach_tip" preference is off.
 */
package unnamed;

import com.cylalor.thirtydaylib.utils.UserPrefs;

class CoachTipRunnable2 implements Runnable {
    final CoachTipHost owner;

    CoachTipRunnable2(CoachTipHost owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if(!owner.parent.fragment.isActive()){
            return;
        }
        // An unset preference counts as enabled, so tips play by default.
        if (!UserPrefs.getPrefBoolean(owner.parent.fragment.getActivity(), "enable_coach_tip", true)) {
            return;
        }

        owner.parent.fragment.speakCoachTip(owner.parent.fragment.activityData.getCoachTip(owner.parent.fragment.getActivity()), false, true);
    }
}
