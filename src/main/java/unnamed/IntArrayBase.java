/*
 * Static array helpers in the style of the Kotlin standard library: contains, indexOf, lastIndex
 * and max. Each first checks its receiver array with Intrinsics. arrayContains builds on
 * arrayIndexOf, and arrayMax builds on getLastIndex.
 */
package unnamed;

class IntArrayBase extends ArraysKtBase {
    public static final <T> boolean arrayContains(T[] array, T element) {
        Intrinsics.checkParameterIsNotNull(array, "$this$contains");
        return arrayIndexOf(array, element) >= 0;
    }

    public static final <T> int arrayIndexOf(T[] array, T element) {
        Intrinsics.checkParameterIsNotNull(array, "$this$indexOf");
        int index;
        // A null element is found by identity, so it matches the first null slot; any other
        // element is compared with Intrinsics.areEqual. Either way the first matching index is
        // returned, or -1 when none matches.
        if (element == null) {
            index = 0;
            for(int length = array.length; index < length; ++index) {
                if (array[index] == null) {
                    return index;
                }
            }
        } else {
            index = 0;
            for(int length = array.length; index < length; ++index) {
                if (Intrinsics.areEqual(element, array[index])) {
                    return index;
                }
            }
        }

        return -1;
    }

    public static final int getLastIndex(int[] array) {
        Intrinsics.checkParameterIsNotNull(array, "$this$lastIndex");
        // An empty array gives -1.
        return array.length - 1;
    }

    public static Integer arrayMax(int[] array) {
        Intrinsics.checkParameterIsNotNull(array, "$this$max");
        // An empty array gives null instead of throwing. Example: {3, 9, 4} starts at 3, takes 9
        // at index 1, keeps 9 at index 2 and stops at lastIndex 2, returning 9. A one-element
        // array has lastIndex 0, so the loop is skipped.
        if (array.length == 0) {
            return (Integer)null;
        } else {
            int max = array[0];
            int lastIndex = getLastIndex(array);
            if (1 <= lastIndex) {
                int index = 1;

                while(true) {
                    int value = array[index];
                    if (max < value) {
                        max = value;
                    }

                    if (index == lastIndex) {
                        break;
                    }

                    ++index;
                }
            }

            return max;
        }
    }
}
