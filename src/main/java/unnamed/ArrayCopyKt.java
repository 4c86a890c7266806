/*
 * Returns an Object[] holding the array's elements. The input itself comes back only for a vararg
 * call whose array is already exactly Object[]; any other case gets a new Object[] copy of the
 * same length.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

class ArrayCopyKt {
    public static final <T> Object[] copyToArrayOfAny(T[] $this$copyToArrayOfAny, boolean isVararg) {
        Intrinsics.checkParameterIsNotNull($this$copyToArrayOfAny, "$this$copyToArrayOfAny");
        Object[] result = $this$copyToArrayOfAny;
        // Example: a String[] passed with isVararg true is still copied, because its runtime class
        // is String[] and not Object[].
        if (!isVararg || !Intrinsics.areEqual($this$copyToArrayOfAny.getClass(), Object[].class)) {
            Object[] copyOf = Arrays.copyOf($this$copyToArrayOfAny, result.length, Object[].class);
            Intrinsics.checkExpressionValueIsNotNull((Object) copyOf, "java.util.Arrays.copyOf(\u2026 Array<Any?>::class.java)");
            result = copyOf;
        }
        return result;
    }
}
