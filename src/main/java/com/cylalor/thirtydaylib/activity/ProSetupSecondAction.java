/*
 * Step callback that hands onAction to ProSetupSuccessActivity, which animates the pencil to the
 * second line.
 */
package com.cylalor.thirtydaylib.activity;

import unnamed.ProSetupAction;

class ProSetupSecondAction extends ProSetupAction {
    final ProSetupSuccessActivity activity;

    ProSetupSecondAction(ProSetupSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        activity.animatePencilToSecondLine();
    }
}
