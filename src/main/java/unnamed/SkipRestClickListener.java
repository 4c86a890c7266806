/*
 * Handles the skip button on a rest screen. It clears the fragment's started flag, speaks the
 * start prompt, logs the tap with pausedSeconds to two analytics loggers and only then calls
 * skipRest, so the logged value is read before skipRest runs.
 */
package unnamed;

import android.view.View;

import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.utils.EventLogger;
import com.obrobex.firebase_analytics.FirebaseEventLogger;

class SkipRestClickListener implements View.OnClickListener {
    final RestTimerFragment fragment;

    SkipRestClickListener(RestTimerFragment restTimerFragment) {
        this.fragment = restTimerFragment;
    }

    @Override
    public void onClick(View v) {
        // A detached fragment has no activity for speech or logging, so the tap does nothing.
        if (!this.fragment.isAdded()) {
            return;
        }
        this.fragment.started = false;
        RestTimerFragment restTimerFragment = this.fragment;
        restTimerFragment.speakText(restTimerFragment.getActivity(), this.fragment.getString(R.string.td_start), true);
        EventLogger.logEvent(this.fragment.getActivity(), "DoActions页面", "点击休息界面skip按钮，剩余休息时间:" + this.fragment.pausedSeconds, "");
        FirebaseEventLogger.logClick(this.fragment.getActivity(), "restfragment-点击休息界面skip");
        this.fragment.skipRest();
    }
}
