/*
 * Single no-argument callback, so implementers learn only that loading finished.
 */
package unnamed;

/**
 * Told when a LoadTask's ad has loaded.
 */
public interface LoadCallback2 {
    void onFinished();
}
