/*
 * Rate-dialog listener for the exercise result screen. It forwards rating events to Firebase as
 * custom events. On the positive, open-store and dismissed outcomes it saves a rate count of 10
 * through RateCountStore. The positive outcome also opens RateHelper's dialog, and the store
 * outcome opens the app's Play Store page. Star, rating and error callbacks do nothing.
 */
package rennodex.feeltheburn.burnfatworkout.activity;

import com.cylalor.thirtydaylib.utils.StoreUtils;
import com.obrobex.firebase_analytics.FirebaseEventLogger;
import com.cylalor.thirtydaylib.utils.RateCountStore;

import unnamed.RateEventListener;
import unnamed.RateHelper;

class ExerciseResultCallback implements RateEventListener {

    final ExerciseResultActivity activity;

    ExerciseResultCallback(ExerciseResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRateEvent(String category, String action, String label) {
        // Action and label are joined with an underscore, e.g. "a" and "b" give "a_b".
        FirebaseEventLogger.logCustomEvent(activity, category, action + "_" + label);
    }

    @Override
    public void onRatingSelected(int dialogCode) {
    }

    @Override
    public void onStarSelected(int dialogCode) {
    }

    @Override
    public void onRateError(Throwable th) {
    }

    @Override
    public void onRatePositive() {
        // The count is saved before the rate dialog opens.
        new RateCountStore(activity).saveRateCount(10);
        RateHelper.showRateDialog(activity);
    }

    @Override
    public void onOpenStore() {
        StoreUtils.getInstance().openStore(activity, "https://play.google.com/store/apps/details?id=rennodex.feeltheburn.burnfatworkout");
        new RateCountStore(activity).saveRateCount(10);
    }

    @Override
    public void onRateDismissed() {
        new RateCountStore(activity).saveRateCount(10);
    }
}
