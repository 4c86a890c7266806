/*
 * Background task for StartActivity; its doInBackground does no work and returns null, and it
 * overrides nothing else.
 */
package rennodex.feeltheburn.burnfatworkout.activity;

import android.os.AsyncTask;

class StartActivityTask extends AsyncTask<Integer, Integer, String> {

    final StartActivity activity;

    StartActivityTask(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Integer... integerArr) {
        return null;
    }
}
