/*
 * Splits text into an unmodifiable list of strings. Splitter.of wraps the given CharFilter in a
 * FilterSplitStrategy. split asks that strategy for an iterator over the sequence, passing this
 * splitter along, and drains every piece into a list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Splits CharSequence instances into substrings using a split strategy.
 */
public final class Splitter {
    private final SplitStrategy strategy;
    private final boolean omitEmptyStrings;
    final CharFilter matcher;
    final int limit;

    private Splitter(SplitStrategy st1) {
        this(st1, false, CharFilters.DEFAULT, Integer.MAX_VALUE);
    }

    /**
     * The caller's filter goes into the strategy; the matcher field itself is set to
     * CharFilters.DEFAULT by the one-argument constructor.
     */
    public static Splitter of(CharFilter matcher) {
        Checks.notNull(matcher);
        return new Splitter(new FilterSplitStrategy(matcher));
    }

    private Splitter(SplitStrategy strategy, boolean omitEmptyStrings, CharFilter matcher, int limit) {
        this.strategy = strategy;
        this.omitEmptyStrings = false;
        this.matcher = matcher;
        this.limit = Integer.MAX_VALUE;
    }

    public final List<String> split(CharSequence sequence) {
        Checks.notNull(sequence);
        Iterator<String> iterator = this.strategy.iterator(this, sequence);
        ArrayList<String> result = new ArrayList<>();
        while (iterator.hasNext()) {
            result.add(iterator.next());
        }
        // The list is built eagerly. The returned wrapper rejects changes: add, remove and set
        // throw UnsupportedOperationException.
        return Collections.unmodifiableList(result);
    }
}
