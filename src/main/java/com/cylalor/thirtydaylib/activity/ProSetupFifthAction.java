/*
 * Step callback that hands onAction to ProSetupSuccessActivity, which then moves its third red
 * line.
 */
package com.cylalor.thirtydaylib.activity;

import unnamed.ProSetupAction;

class ProSetupFifthAction extends ProSetupAction {
    final ProSetupSuccessActivity activity;

    ProSetupFifthAction(ProSetupSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        activity.moveRedLine3();
    }
}
