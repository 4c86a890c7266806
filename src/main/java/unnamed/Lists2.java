/*
 * Builds a new mutable ArrayList from varargs: empty when no elements are given, otherwise filled
 * from the array through ArrayAsCollection.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

class Lists2 extends ArrayCopyKt {
    public static <T> List<T> listOf(T... elements) {
        Intrinsics.b(elements, "elements");
        return elements.length == 0 ? new ArrayList<>() : new ArrayList<>(new ArrayAsCollection(elements, true));
    }
}
