/*
 * Step callback that hands onAction to ProSetupSuccessActivity, which then moves its first red
 * line.
 */
package com.cylalor.thirtydaylib.activity;

import unnamed.ProSetupAction;

class ProSetupFirstAction extends ProSetupAction {
    final ProSetupSuccessActivity activity;

    ProSetupFirstAction(ProSetupSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        activity.moveRedLine1();
    }
}
