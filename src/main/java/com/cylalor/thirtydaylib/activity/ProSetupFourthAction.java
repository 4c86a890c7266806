package com.cylalor.thirtydaylib.activity;

import unnamed.ProSetupAction;

/**
 * Animation step that moves the pencil to the third line.
 */
class ProSetupFourthAction extends ProSetupAction {
    final ProSetupSuccessActivity activity;

    ProSetupFourthAction(ProSetupSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        activity.animatePencilToThirdLine();
    }
}
