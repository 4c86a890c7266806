/*
 * Carries only a view type for the history adapter; the no-argument constructor gives type 1, a
 * month summary.
 */
package unnamed;

/**
 * A row of the workout history: getType picks its view, 0 a month header, 1 a month summary (PeriodStats);
 * WorkoutRecord gives its own type.
 */
public class HistoryItem {
    private final int type;

    public HistoryItem(int type) {
        this.type = type;
    }

    public HistoryItem() {
        this(1);
    }

    public int getType() {
        return type;
    }
}
