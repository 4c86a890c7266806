/*
 * Wraps another BackoffStrategy and multiplies each of its delays by a random factor in [1 -
 * jitterPercent, 1 + jitterPercent). This spreads retries around the base delay.
 */
package unnamed;

import java.util.Random;

class JitterBackoff implements BackoffStrategy {
    final BackoffStrategy backoff;
    final double jitterPercent;
    final Random random;

    public JitterBackoff(BackoffStrategy backoff, double jitterPercent) {
        // Uses a fresh Random. The three-argument constructor lets callers supply their own, for
        // example a seeded one.
        this(backoff, jitterPercent, new Random());
    }

    public JitterBackoff(BackoffStrategy backoff, double jitterPercent, Random random) {
        // The range check runs before the null checks. A percent such as 1.5 raises
        // IllegalArgumentException even when backoff is also null.
        if (!(jitterPercent < 0.0D) && !(jitterPercent > 1.0D)) {
            if (backoff == null) {
                throw new NullPointerException("backoff must not be null");
            } else if (random == null) {
                throw new NullPointerException("random must not be null");
            } else {
                this.backoff = backoff;
                this.jitterPercent = jitterPercent;
                this.random = random;
            }
        } else {
            throw new IllegalArgumentException("jitterPercent must be between 0.0 and 1.0");
        }
    }

    @Override
    public long delayFor(int attempt) {
        double factor = this.getJitterFactor();
        double delay = (double) this.backoff.delayFor(attempt);
        Double.isNaN(delay);
        // The cast truncates toward zero; for example, factor 0.95 times a base of 1001 gives
        // 950.95, which becomes 950.
        return (long) (factor * delay);
    }

    double getJitterFactor() {
        double percent = this.jitterPercent;
        double lower = 1.0D - percent;
        double randomValue = this.random.nextDouble();
        // Equals (1 - p) + 2p·r. For example, p = 0.2 and r = 0.25 give 0.8 + 0.4 × 0.25 = 0.9.
        // Because r < 1, the factor stays below 1 + p.
        return lower + (percent + 1.0D - lower) * randomValue;
    }
}
