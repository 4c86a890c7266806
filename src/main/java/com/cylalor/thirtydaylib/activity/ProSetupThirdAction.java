/*
 * Step callback that hands onAction to ProSetupSuccessActivity, which then moves its second red
 * line.
 */
package com.cylalor.thirtydaylib.activity;

import unnamed.ProSetupAction;

class ProSetupThirdAction extends ProSetupAction {
    final ProSetupSuccessActivity activity;

    ProSetupThirdAction(ProSetupSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        activity.moveRedLine2();
    }
}
