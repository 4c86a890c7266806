/*
 * Click listener that passes a tap straight to ProSetupSuccessActivity's openMainPage method.
 */
package com.cylalor.thirtydaylib.activity;

import android.view.View;

class SuccessActionClickListener implements View.OnClickListener {

    final ProSetupSuccessActivity activity;

    SuccessActionClickListener(ProSetupSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openMainPage();
    }
}
