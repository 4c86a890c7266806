/*
 * Copies a collection's elements into an array, reusing os when it is large enough and otherwise
 * allocating one of the same component type. The iterator, not size, decides how many elements end
 * up in the result, so the array is grown or trimmed when the two disagree.
 */
package unnamed

import java.util.Arrays

private val EMPTY_ARRAY: Array<Any?> = arrayOfNulls<Any>(0)

fun Collection<*>.toArray(os: Array<Any?>?): Array<Any?> {
    if (os == null) throw NullPointerException()
    val size: Int = size
    if (size == 0) {
        if (os.size > 0) os[0] = null
        return os
    }
    val iterator = iterator()
    // The reported size can be stale; an iterator that yields nothing gives the same result as an
    // empty collection.
    if (!iterator.hasNext()) {
        if (os.size > 0) os[0] = null
        return os
    }
    var result = if (size <= os.size) os else java.lang.reflect.Array.newInstance(os.javaClass.componentType, size) as Array<Any?>
    var i = 0

    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) return result
            // grow array
            var newSize: Int = (i * 3 + 1) ushr 1 // grow by 50%
            if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2) {
                    throw OutOfMemoryError()
                }
                newSize = Int.MAX_VALUE - 2
            }
            result = Arrays.copyOf(result, newSize) // extend
        } else {
            if (!iterator.hasNext()) {
                // shrink the array trimming any attached nulls
                if (result === os) {
                    // When os had spare room, the slot after the last element is set to null to
                    // mark the end; a grown or freshly allocated array is instead cut to exactly i
                    // elements.
                    os[i] = null // null terminate array
                    return os
                }
                return Arrays.copyOf(result, i)
            }
        }
    }
}
