package unnamed;

/**
 * Backoff strategy whose delay grows geometrically with the number of attempts.
 */
public class ExponentialScale implements BackoffStrategy {

    private final long initialValue;

    private final int growthFactor;

    public ExponentialScale(long initialValue, int growthFactor) {
        this.initialValue = initialValue;
        this.growthFactor = growthFactor;
    }

    @Override
    public long delayFor(int attempts) {

        // initialValue 1000, factor 2 and attempt 3 give 8000. Fractions are truncated, and
        // overflowing results clamp to Long.MAX_VALUE through the double-to-long cast.
        return (long)(initialValue * Math.pow(growthFactor, attempts));
    }
}
