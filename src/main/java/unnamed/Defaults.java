/*
 * Holds a shared default value constant whose value is null.
 */
package unnamed;

public class Defaults {
    public static final String DEFAULT_VALUE = null;
}
