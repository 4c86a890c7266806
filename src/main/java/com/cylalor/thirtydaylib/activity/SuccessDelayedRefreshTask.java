/*
 * Runnable that calls the ProSetupSuccessActivity's computeLayout method when run.
 */
package com.cylalor.thirtydaylib.activity;

class SuccessDelayedRefreshTask implements Runnable {

    final ProSetupSuccessActivity activity;

    SuccessDelayedRefreshTask(ProSetupSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.computeLayout();
    }
}
