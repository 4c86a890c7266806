/*
 * Full-screen ad listener that sets the activity's returningFromAd flag once the ad has been
 * shown; closing the ad changes nothing here.
 */
package rennodex.feeltheburn.burnfatworkout.activity;

import unnamed.DialogCallbacks;

class ExerciseResultCloseListener implements DialogCallbacks.FullScreenAdListener {

    final ExerciseResultActivity activity;

    ExerciseResultCloseListener(ExerciseResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShown() {
        activity.returningFromAd = true;
    }

    @Override
    public void onClose() {
    }
}
