/*
 * Public entry point that forwards toInteger to the IntArrayBase version.
 */
package unnamed;

public final class IntArrayUtils extends IntArrayBase {
    public static Integer toInteger(int[] values) {
        return IntArrayBase.toInteger(values);
    }
}
