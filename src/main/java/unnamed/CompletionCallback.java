/*
 * Has one method, so a lambda can implement it.
 */
package unnamed;

/**
 * Told once the speech engine has finished starting.
 */
public interface CompletionCallback {
    void onComplete();
}
