/*
 * Each call makes a new Handler on the main looper and posts one Runnable, which calls the
 * callback once.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a step after a delay on the main thread.
 */
public class TaskHelper {
    public static void runDelayed(int delayMs, final Callback callback) {
        // A negative delay is raised to 0, so the step runs on a later turn of the main loop.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onFinished();
            }
        }, Math.max(0, delayMs));
    }

    public interface Callback {
        void onFinished();
    }
}
