/*
 * Single-method callback that hands one String result back.
 */
package unnamed;

public interface ResultCallback {
    void onResult(String result);
}
