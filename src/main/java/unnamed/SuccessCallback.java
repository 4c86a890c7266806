package unnamed;

/**
 * Receives a result.
 */
public interface SuccessCallback<TResult> {

  /**
   * Called with the result.
   */
  void onResult(TResult result);
}
