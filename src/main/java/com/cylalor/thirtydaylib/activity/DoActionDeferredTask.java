/*
 * Runnable that loads the shared ThirtyDayConfigHelper configuration when run, using the
 * LWDoActionActivity as its context.
 */
package com.cylalor.thirtydaylib.activity;

import unnamed.ThirtyDayConfigHelper;

class DoActionDeferredTask implements Runnable {

    final LWDoActionActivity activity;

    DoActionDeferredTask(LWDoActionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ThirtyDayConfigHelper.getInstance().load(activity);
    }
}
