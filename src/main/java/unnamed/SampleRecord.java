/*
 * Plain holder for a time in milliseconds, a count and a ratio.
 */
package unnamed;

public class SampleRecord {
    public long timeMillis;
    public int count;
    public double ratio;
}
