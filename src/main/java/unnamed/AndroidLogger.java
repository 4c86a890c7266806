/*
 * Filters messages by priority before handing them to android.util.Log. Each level method checks
 * isLoggable with the matching Log constant, and the two-argument forms pass a null throwable on
 * to the three-argument forms. println goes through printLog, whose important flag skips the
 * check.
 */
package unnamed;

import android.util.Log;

public class AndroidLogger implements Logger {
    /**
     * Minimum priority that is always printed, compared with Android's Log constants, which rise
     * from VERBOSE to ERROR.
     */
    private int level;

    public AndroidLogger(int level) {
        this.level = level;
    }

    @Override
    public void error(String tag, String msg) {
        error(tag,msg,null);
    }

    @Override
    public void error(String tag, String msg, Throwable t) {
        if(isLoggable(tag, Log.ERROR)) {
            Log.e(tag,msg,t);
        }
    }

    @Override
    public void verbose(String tag, String msg) {
        verbose(tag, msg, null);
    }

    public void verbose(String tag, String msg, Throwable t) {
        if(isLoggable(tag, Log.VERBOSE)) {
            Log.v(tag,msg,t);
        }
    }

    @Override
    public void debug(String tag, String msg) {
        debug(tag,msg,null);
    }

    @Override
    public void debug(String tag, String msg, Throwable t) {
        if(isLoggable(tag, Log.DEBUG)) {
            Log.d(tag,msg,t);
        }
    }

    @Override
    public boolean isLoggable(String tag, int v) {
        // Passes when the priority is at or above level, or when the platform enables the tag
        // anyway; with level INFO, a DEBUG call prints only through Log.isLoggable.
        return level <= v || Log.isLoggable(tag,v);
    }

    @Override
    public void warn(String tag, String msg) {
        warn(tag, msg, null);
    }

    @Override
    public void warn(String tag, String msg, Throwable t) {
        if(isLoggable(tag, Log.WARN)) {
            Log.w(tag,msg,t);
        }
    }

    @Override
    public void info(String tag, String msg) {
        info(tag, msg, null);
    }

    public void info(String tag, String msg, Throwable t) {
        if(isLoggable(tag, Log.INFO)) {
            Log.i(tag,msg,t);
        }
    }

    @Override
    public void println(int level, String tag, String msg) {
        printLog(level, tag, msg, false);
    }


    public AndroidLogger() {
        // Defaults to INFO, so verbose and debug output is dropped unless the tag is enabled on
        // the device.
        this.level = Log.INFO;
    }


    public void printLog(int level, String tag, String msg, boolean important) {
        if (important || isLoggable(tag, level)) {
            Log.println(level, tag, msg);
        }
    }

}
