/*
 * Unchecked exception signalling a failed validation, with an optional message.
 */
package unnamed;

public final class ValidationException extends RuntimeException {
   public ValidationException() {
   }

   public ValidationException(String message) {
      super(message);
   }
}
