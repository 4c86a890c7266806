package unnamed;

public enum Priority {
    LOW,
    NORMAL,
    HIGH,
    IMMEDIATE;

    /**
     * Returns a positive value when the second item's priority is higher than the first's,
     * a negative value when it is lower and zero otherwise. Items without a priority count as NORMAL.
     */
    static <Y> int comparePriority(PrioritizedTask a, Y b) {
        Priority secondPriority = (b instanceof PrioritizedTask) ? ((PrioritizedTask) b).getPriority() : NORMAL;
        return secondPriority.ordinal() - a.getPriority().ordinal();
    }
}
