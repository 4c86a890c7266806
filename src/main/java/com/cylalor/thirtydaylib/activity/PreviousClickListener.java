/*
 * Forwards taps to ActionPreviewActivity so that it steps back to the previous action in its list.
 */
package com.cylalor.thirtydaylib.activity;

import android.view.View;

class PreviousClickListener implements View.OnClickListener {
    final ActionPreviewActivity activity;

    PreviousClickListener(ActionPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showPreviousAction();
    }
}
