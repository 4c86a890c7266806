/*
 * Click listener that closes PrepareDataActivity by calling finish, without setting any result
 * itself.
 */
package com.cylalor.thirtydaylib.activity;

import android.view.View;

class PrepareDataFinishClickListener implements View.OnClickListener {

    final PrepareDataActivity activity;

    PrepareDataFinishClickListener(PrepareDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
