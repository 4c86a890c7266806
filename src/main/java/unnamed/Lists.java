/*
 * Exposes a static varargs asList that returns whatever Lists2.listOf builds from the given
 * elements.
 */
package unnamed;

import java.util.List;

public final class Lists extends FallbackAdapter {
    public static <T> List<T> asList(T... elements) {
        return Lists2.listOf(elements);
    }
}
