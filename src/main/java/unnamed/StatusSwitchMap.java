/*
 * Maps each AlarmRegistry.Status ordinal to a case number: RUNNING to 1, FINISHED to 2, and any
 * other status to 0.
 */
package unnamed;

class StatusSwitchMap {

    static final int[] statusOrdinals;

    static  {
        int[] map = new int[AlarmRegistry.Status.values().length];
        // Swallowing NoSuchFieldError leaves a missing constant's slot at 0.
        try {
            map[AlarmRegistry.Status.RUNNING.ordinal()] = 1;
        } catch (NoSuchFieldError ex) { }
        try {
            map[AlarmRegistry.Status.FINISHED.ordinal()] = 2;
        } catch (NoSuchFieldError ex) { }
        statusOrdinals = map;
    }
}
