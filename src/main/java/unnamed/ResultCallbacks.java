/*
 * Holds only the listener interface the result page calls on its host once it is shown.
 */
package unnamed;

/**
 * What the result page asks of the screen that hosts it.
 */
public class ResultCallbacks {
    public interface Listener {
        /** The page is up: the host checks that the user's weight and birth date are known. */
        void onCheckUserInfo();
    }
}
