/*
 * Click listener that finishes the activity given at construction, so any button can act as a
 * close control.
 */
package rennodex.feeltheburn.burnfatworkout.activity;

import android.app.Activity;
import android.view.View;

/**
 * Closes the screen it was made for.
 */
class CloseActivityClickListener implements View.OnClickListener {
    final Activity activity;

    CloseActivityClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
