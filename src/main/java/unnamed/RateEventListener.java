package unnamed;

/**
 * Callbacks for a counting run: start, progress, count, result, error, reset and stop.
 */
public interface RateEventListener {
    void onCount(int i);

    void onError(Throwable th);

    void onProgress(int i);

    void onReset();

    void onResult(String str, String str2, String str3);

    void onStart();

    void onStop();
}
