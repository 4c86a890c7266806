/*
 * Maps a retry attempt number to a delay; JitterBackoff wraps one of these.
 */
package unnamed;

public interface BackoffStrategy {
    long delayFor(int attempt);
}
