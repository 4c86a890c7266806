/*
 * Empty public class with no declared members.
 */
package unnamed;

public class Placeholder {
}
