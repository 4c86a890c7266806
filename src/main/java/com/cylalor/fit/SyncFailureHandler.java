/*
 * Failure listener that holds a GoogleFitAuthManager; it ignores the exception and posts a
 * SyncEvent with code 3 on the default EventBus, so subscribers learn the outcome without a direct
 * reference.
 */
package com.cylalor.fit;

import org.greenrobot.eventbus.EventBus;

import com.google.android.gms.tasks.OnFailureListener;

class SyncFailureHandler implements OnFailureListener {
    final GoogleFitAuthManager owner;
    SyncFailureHandler(GoogleFitAuthManager owner) {
        this.owner = owner;
    }

    /**
     * GoogleFit同步失败后，使用EventBus发出同步失败情况
     * @param e1 失败时的异常
     */
    @Override
    public void onFailure(Exception e1) {
        EventBus.getDefault().post(new SyncEvent(3));
    }
}
