/*
 * Two-value holder with final fields whose equality and hash use both elements, with null allowed
 * in either slot.
 */
package unnamed;

import androidx.core.util.ObjectsCompat;

public class Pair<F, S> {
    public final F first;
    public final S second;

    public Pair(F firstElem, S secondElem) {
        first = firstElem;
        second = secondElem;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Pair)) {
            return false;
        }
        Pair p = (Pair) obj;
        // Any Pair matches whatever its type arguments; ObjectsCompat.equals treats two nulls as
        // equal.
        return ObjectsCompat.equals(p.first, first) && ObjectsCompat.equals(p.second, second);
    }

    @Override
    public int hashCode() {
        int firstHash;
        F f = first;
        int secondHash = 0;
        if (f == null) {
            firstHash = 0;
        } else {
            firstHash = f.hashCode();
        }
        S s = second;
        if (s != null) {
            secondHash = s.hashCode();
        }
        // A null element counts as 0 and the two hashes are XORed, so equal elements cancel:
        // Pair("a", "a") hashes to 0.
        return firstHash ^ secondHash;
    }

    @Override
    public String toString() {
        return "Pair{" + String.valueOf(first) + " " + String.valueOf(second) + "}";
    }

}
