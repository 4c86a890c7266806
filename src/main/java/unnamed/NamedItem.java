/*
 * Contract for types that report a name as a String.
 */
package unnamed;

interface NamedItem {
    String getName();
}
