/*
 * Background thread that loads the intro's exercises off the UI thread, then posts
 * HiitIntroUpdateRunnable so the adapter is set up on the UI thread.
 */
package rennodex.feeltheburn.burnfatworkout.activity;

import android.os.Process;

class HiitIntroLoadThread extends Thread {

    final HiitActionIntroActivity activity;

    HiitIntroLoadThread(HiitActionIntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        // 10 is Process.THREAD_PRIORITY_BACKGROUND.
        Process.setThreadPriority(10);
        this.activity.loadExercises();
        this.activity.runOnUiThread(new HiitIntroUpdateRunnable(this));
    }
}
