/*
 * Unchecked exception carrying only a message, so callers need not declare it.
 */
package unnamed;

public class ResultException extends RuntimeException {
    public ResultException(String message) {
        super(message);
    }
}
