package unnamed;

/**
 * Runtime exception that wraps another throwable.
 */
public class WrappedException extends RuntimeException {
  public WrappedException(Throwable cause) {
    // The message becomes the cause's toString, or null when the cause is null.
    super(cause);
  }
}
