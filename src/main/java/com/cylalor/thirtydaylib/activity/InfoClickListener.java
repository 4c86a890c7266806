/*
 * Handles taps on the info icon of ActionPreviewActivity by opening the video link of the action
 * currently shown through ThirtyDayUtils.openYoutube.
 */
package com.cylalor.thirtydaylib.activity;

import android.view.View;

import com.cylalor.thirtydaylib.utils.ThirtyDayUtils;

class InfoClickListener implements View.OnClickListener {
    final ActionPreviewActivity activity;

    InfoClickListener(ActionPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // No action is selected yet, so there is no video link to open and the tap is ignored.
        if (this.activity.currentAction == null) {
            return;
        }
        ThirtyDayUtils.openYoutube(this.activity, this.activity.currentAction.videoUrl);
    }
}
