/*
 * Runs a callback on the main thread after a delay. Each call makes its own Handler on the main
 * looper, so it can be called from any thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Shows a full-screen ad after the placement's delay, on the main thread.
 */
public class AdShowListener {
    public static void show(int delayMs, final ShowCallback callback) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onShow();
            }
        }, Math.max(0, delayMs));
    }

    public interface ShowCallback {
        void onShow();
    }
}
