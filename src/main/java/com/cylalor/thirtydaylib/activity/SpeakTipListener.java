/*
 * Reads a coach tip's text aloud through the shared EventTracker instance when the bound view is
 * tapped, using ActionPreviewActivity as the context.
 */
package com.cylalor.thirtydaylib.activity;

import android.view.View;

import com.zj.lib.guidetips.CoachTip;
import com.zj.lib.tts.EventTracker;

class SpeakTipListener implements View.OnClickListener {
    final ActionPreviewActivity activity;
    final CoachTip tipInfo;

    SpeakTipListener(ActionPreviewActivity activity, CoachTip tipInfo) {
        this.activity = activity;
        this.tipInfo = tipInfo;
    }

    @Override
    public void onClick(View v) {
        EventTracker.getInstance().speak(this.activity, this.tipInfo.getText(), true);
    }
}
