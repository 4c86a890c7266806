/*
 * Rebuilds the AllExerciseActivity list whenever a message arrives; the message content is
 * ignored, and any message triggers setupList.
 */
package com.cylalor.thirtydaylib.activity;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
    final AllExerciseActivity activity;

    RefreshHandler(AllExerciseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        this.activity.setupList();
    }
}
