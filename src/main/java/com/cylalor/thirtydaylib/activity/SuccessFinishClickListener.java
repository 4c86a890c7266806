/*
 * Click listener that closes ProSetupSuccessActivity by calling finish, without opening another
 * page.
 */
package com.cylalor.thirtydaylib.activity;

import android.view.View;

class SuccessFinishClickListener implements View.OnClickListener {

    final ProSetupSuccessActivity activity;

    SuccessFinishClickListener(ProSetupSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
