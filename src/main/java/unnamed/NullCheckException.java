/*
 * A NullPointerException subtype that adds no fields or constructors.
 */
package unnamed;

public class NullCheckException extends NullPointerException {
}
