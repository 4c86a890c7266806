/*
 * Keeps the application context rather than the one passed in, so holding a notifier does not hold
 * an activity; a null context stays null.
 */
package unnamed;

import android.content.Context;

/**
 * Tells a listener that a task's work may go on, with the context the task runs in.
 */
public class TaskNotifier {
    public interface Listener {
        void onComplete();
    }

    public final Context context;

    public TaskNotifier(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public void complete(Listener listener) {
        // Calls the listener at once on the caller's thread; a null listener throws.
        listener.onComplete();
    }
}
