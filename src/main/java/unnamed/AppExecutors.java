/*
 * Holds shared executors; the main-thread one queues each runnable on a Handler bound to the main
 * Looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class AppExecutors  {

    public static final Executor mainThreadExecutor = new MainThreadExecutor();
    static final Executor diskIoExecutor = new BackgroundExecutor();

    private static final class MainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        public MainThreadExecutor() {
        }

        @Override
        public final void execute(Runnable runnable) {
            // post only queues the task, so it runs later even when execute is called from the
            // main thread.
            handler.post(runnable);
        }
    }
}
