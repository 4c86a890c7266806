/*
 * Success listener that holds a GoogleFitAuthManager; it posts a SyncEvent with code 2 on the
 * default EventBus, so subscribers learn the outcome without a direct reference.
 */
package com.cylalor.fit;

import org.greenrobot.eventbus.EventBus;

import com.google.android.gms.tasks.OnSuccessListener;

class SyncSuccessHandler implements OnSuccessListener<Void> {
    final GoogleFitAuthManager owner;

    SyncSuccessHandler(GoogleFitAuthManager owner) {
        this.owner = owner;
    }

    /**
     * GoogleFit同步成功后，使用EventBus发出同步成功情况
     * @param result 成功的结果
     */
    @Override
    public void onSuccess(Void result) {
        EventBus.getDefault().post(new SyncEvent(2));
    }
}
