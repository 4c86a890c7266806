/*
 * Starts the FAQ screen for a tap and logs the tap first; the logged label tells an AdFragment
 * host ("4") apart from any other BaseFragment host ("2").
 */
package unnamed;

import android.view.View;

import com.cylalor.faqlib.FaqManager;
import com.obrobex.firebase_analytics.FirebaseEventLogger;

/**
 * Opens the FAQ on its workout tab from a workout page or the exercise info.
 */
class FaqClickListener implements View.OnClickListener {
    final BaseFragment fragment;

    FaqClickListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A detached fragment has no activity to log with or to start from, so the tap is dropped.
        if (!fragment.isAdded()) {
            return;
        }
        FirebaseEventLogger.logCustomEvent(fragment.getActivity(), "faq_enter_click", fragment instanceof AdFragment ? "4" : "2");
        FaqManager.start(fragment.getActivity(), 1, "workout_activity");
    }
}
