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
        return ObjectsCompat.equals(p.first, first) && ObjectsCompat.equals(p.second, second);
    }

    /**
     * XOR of the element hashes with null as 0; swapped equal pairs therefore collide, and two
     * equal elements give 0.
     */
    @Override
    public int hashCode() {
        int hashCode;
        F f = first;
        int i2 = 0;
        if (f == null) {
            hashCode = 0;
        } else {
            hashCode = f.hashCode();
        }
        S s = second;
        if (s != null) {
            i2 = s.hashCode();
        }
        return hashCode ^ i2;
    }

    @Override
    public String toString() {
        return "Pair{" + String.valueOf(first) + " " + String.valueOf(second) + "}";
    }

}
