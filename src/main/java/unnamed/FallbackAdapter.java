/*
 * Subclass of UO that adds only a package-private no-argument constructor.
 */
package unnamed;

class FallbackAdapter extends UO {
    FallbackAdapter() {
    }
}
