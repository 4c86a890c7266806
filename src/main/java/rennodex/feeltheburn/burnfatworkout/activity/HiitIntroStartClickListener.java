/*
 * Click listener that forwards a start-button tap to the intro activity's onPermissionGranted,
 * keeping the start logic in the activity.
 */
package rennodex.feeltheburn.burnfatworkout.activity;

import android.view.View;

/**
 * The start button: opens the workout player with the group's exercises.
 */
class HiitIntroStartClickListener implements View.OnClickListener {

    final HiitActionIntroActivity activity;

    HiitIntroStartClickListener(HiitActionIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onPermissionGranted();
    }
}
