/*
 * Plain data holder with public weight, count and timestamp fields, and no logic.
 */
package unnamed;

public class LevelDaySummary {
    public double weight;
    public int count;
    public long timestamp;
}
