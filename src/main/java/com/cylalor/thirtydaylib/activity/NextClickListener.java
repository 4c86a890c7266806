/*
 * Forwards taps to ActionPreviewActivity so that it advances to the next action in its list.
 */
package com.cylalor.thirtydaylib.activity;

import android.view.View;

class NextClickListener implements View.OnClickListener {
    final ActionPreviewActivity activity;

    NextClickListener(ActionPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showNextAction();
    }
}
