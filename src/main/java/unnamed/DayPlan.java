/*
 * Holds one plan day's three list positions and tells which of the three sections the day
 * contains.
 */
package unnamed;

/**
 * One day of the personalized plan (asset co/a): the 1-based positions of its cardio, full-body and
 * trouble-zone workouts in their lists; 0 means the day has no such section.
 */
public class DayPlan {
    public int cardioIndex;
    public int bodyIndex;
    public int zoneIndex;

    /**
     * The section (0 cardio, 1 full body, 2 trouble zone) when this day has it, else -1.
     */
    public int getSectionType(int section) {
        // Example: section 1 with bodyIndex 4 gives 1. Section 2 with zoneIndex 0 gives -1. An
        // unknown section such as 5 maps to 0 and also gives -1.
        int index = section == 0 ? cardioIndex : section == 1 ? bodyIndex : section == 2 ? zoneIndex : 0;
        return index > 0 ? section : -1;
    }
}
