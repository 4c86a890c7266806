/*
 * Final package-private class with no members.
 */
package unnamed;

final class NoOpHolder {


}
