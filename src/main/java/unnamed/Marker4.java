/*
 * Declares an empty interface with no methods or constants.
 */
package unnamed;

interface Marker4 {
}
