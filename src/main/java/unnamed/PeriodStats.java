/*
 * A time span with inclusive start and end bounds, plus an elapsed total and a count that both
 * start at zero.
 */
package unnamed;

public class PeriodStats extends HistoryItem {
   private long start;
   private long end;
   private long elapsed = 0L;
   private int count = 0;

   public boolean inRange(long time) {
      // Both ends count: with start 100 and end 200, 200 is in range and 201 is not.
      return time >= this.start && time <= this.end;
   }

   public void setCount(int count) {
      this.count = count;
   }

   public long getStart() {
      return this.start;
   }

   public long getElapsed() {
      return this.elapsed;
   }

   public int getCount() {
      return this.count;
   }

   public void setElapsed(long elapsed) {
      this.elapsed = elapsed;
   }

   public long getEnd() {
      return this.end;
   }

   public PeriodStats(long start, long end) {
      this.start = start;
      this.end = end;
   }

   /**
    * Leaves start and end at 0, so inRange holds only for time 0.
    */
   public PeriodStats() {
   }
}
