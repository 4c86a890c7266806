package unnamed;

import androidx.core.util.Pair;

/**
 * Whole feet and the inches left over, as UnitConverter.toFeetInches gives them; its callers read
 * it as a Pair.
 */
public class FeetAndInches<F, S> extends Pair<F, S> {
    public FeetAndInches(F feet, S inches) {
        super(feet, inches);
    }
}
