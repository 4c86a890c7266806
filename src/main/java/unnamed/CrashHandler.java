/*
 * Handles any uncaught exception. It logs the stack trace and reports the crash through
 * CrashLogger, and opens EntranceCrashHandleActivity when a Resources.NotFoundException is
 * anywhere in the cause chain. Last, it hands the exception to the handler that was the default
 * when this one was built. A failure in that work is printed and does not stop the hand-off.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.util.Log;

import com.cylalor.thirtydaylib.utils.CrashLogger;

import rennodex.feeltheburn.burnfatworkout.activity.EntranceCrashHandleActivity;

/**
 * The app's handler of uncaught exceptions: writes the crash to the local log and sends the report,
 * then lets the previous handler end the process. A missing resource means a broken install: the
 * user is asked to reinstall instead.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Context context;
    private final Thread.UncaughtExceptionHandler previous;

    public CrashHandler(Context context) {
        // The application context is kept where there is one, so a handler that outlives every
        // screen does not hold an Activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Read at construction, so the object must be built before it is installed as the default
        // handler, or it would capture itself.
        this.previous = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            CrashLogger.appendToLog(context, Log.getStackTraceString(throwable));
            CrashLogger.reportException(context, throwable, true);
            if (isResourceMissing(throwable)) {
                Intent intent = new Intent(context, EntranceCrashHandleActivity.class);
                // NEW_TASK is needed to start an activity from a non-activity context; CLEAR_TASK
                // drops the task's existing screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            }
        } catch (Throwable e) {
            // Catching Throwable here keeps a failing log write or report from skipping the
            // hand-off below.
            e.printStackTrace();
        }
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }

    static boolean isResourceMissing(Throwable throwable) {
        // Follows getCause() links, so a NotFoundException wrapped inside a RuntimeException still
        // counts.
        for (Throwable t = throwable; t != null; t = t.getCause()) {
            if (t instanceof Resources.NotFoundException) {
                return true;
            }
        }
        return false;
    }
}
