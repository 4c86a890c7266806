/*
 * Sends debug and warning messages to one static delegate, a DefaultLogger unless replaced. Debug
 * calls go to b, and both warning forms go to a.
 */
package unnamed;

public class Logger {
    private static unnamed.LottieLogger delegate = new DefaultLogger();

    public static void debug(String message) {
        delegate.b(message);
    }

    public static void warnOnce(String message, Throwable t) {
        delegate.a(message, t);
    }

    public static void warn(String message) {
        delegate.a(message);
    }
}
