/*
 * Speaks the activity's coach tip through the fragment reached via host.host, but only while that
 * fragment is still active and the enable_coach_tip preference allows it.
 */
package unnamed;

import com.cylalor.thirtydaylib.utils.UserPrefs;

class CoachTipRunnable implements Runnable {
    final SpeechResultHandler host;

    CoachTipRunnable(SpeechResultHandler host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (!this.host.host.fragment.isActive()) {
            return;
        }

        // The preference defaults to true, so tips play until turned off.
        if (!UserPrefs.getPrefBoolean(this.host.host.fragment.getActivity(), "enable_coach_tip", true)) {
            return;
        }

        this.host.host.fragment.speakCoachTip(this.host.host.fragment.activityData.getCoachTip(this.host.host.fragment.getActivity()), false, true);
    }
}
