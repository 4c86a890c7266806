/*
 * Declares one method that returns a timestamp as a long; its unit and clock depend on the
 * implementation.
 */
package unnamed;

public interface TimeProvider {

    long getTimestamp();

}
