package unnamed;

/**
 * Reports failure to the callback if there is one and always clears the owner's loading flag.
 */
class ErrorForwardingCallback implements FailureListener {
    final LoadHelper outer;

    final LoadHelper.ResultCallback callback;

    ErrorForwardingCallback(LoadHelper host, LoadHelper.ResultCallback callback) {
        this.outer = host;
        this.callback = callback;
    }

    @Override
    public void onError(Exception ex) {
        if (callback != null) {
            callback.onResult(false);
        }
        // Cleared even without a callback, so a later load is not blocked.
        outer.loading = false;
    }
}
