/*
 * Runnable that finishes PrepareDataActivity with RESULT_OK; any exception is printed instead of
 * thrown.
 */
package com.cylalor.thirtydaylib.activity;

import android.app.Activity;

class PrepareDataResultTask implements Runnable {

    final PrepareDataActivity activity;

    PrepareDataResultTask(PrepareDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // The result has to be set before finish to reach the calling activity.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
