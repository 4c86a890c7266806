/*
 * Timer whose repeating schedule runs each task on a main-thread Handler. Each run is timed by
 * uptimeMillis postAtTime targets that are fixed from the first run. A cancelled flag and the
 * removal of pending callbacks stop the chain, including a cancel from inside a task.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The workout pages' one-second ticks. They change the pages' views and state, so they run on the
 * main thread, as the rest of the page does, instead of on the timer's own thread.
 */
public class MainThreadTimer extends Timer {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean cancelled;

    public MainThreadTimer() {
        super(true);
    }

    /** Runs the task after delay, then every period, counted from the first run so the seconds do not drift. */
    @Override
    public void schedule(final TimerTask task, long delay, final long period) {
        // Targets are absolute: with delay 0 and period 1000, runs are aimed at first, first+1000,
        // first+2000, so a late run does not push later ones back.
        final long first = SystemClock.uptimeMillis() + delay;
        handler.postAtTime(new Runnable() {
            long next = first;

            @Override
            public void run() {
                if (cancelled) {
                    return;
                }
                task.run();
                // Checked again after run, so a task that cancels the timer from inside itself
                // ends the chain without a further post.
                if (!cancelled) {
                    next += period;
                    handler.postAtTime(this, next);
                }
            }
        }, first);
    }

    @Override
    public void cancel() {
        cancelled = true;
        handler.removeCallbacksAndMessages(null);
        super.cancel();
    }
}
