/*
 * Wraps onClick in a 600 ms debounce measured on the uptime clock.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that passes on one click and drops the repeats of a quick double tap.
 */
public abstract class BaseClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL_MS = 600;
    private long lastClickTime;

    public abstract void onViewClick(View view);

    @Override
    public void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        // Zero means no click yet. Clicks at 1000, 1300 and 1700 ms: the first passes, 1300 is
        // dropped (300 < 600), and 1700 passes (700 from 1000). A dropped click does not reset the
        // timer.
        if (lastClickTime == 0 || now - lastClickTime >= MIN_INTERVAL_MS) {
            lastClickTime = now;
            onViewClick(view);
        }
    }
}
