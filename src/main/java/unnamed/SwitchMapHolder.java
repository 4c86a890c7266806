/*
 * Maps each LoaderTask.Status ordinal to a case number: RUNNING gives 1, FINISHED gives 2 and any
 * other status 0. NoSuchFieldError skips a missing constant.
 */
package unnamed;

class SwitchMapHolder {

    static final int[] SwitchMap = new int[LoaderTask.Status.values().length];

    static {
        try {
            SwitchMap[LoaderTask.Status.RUNNING.ordinal()] = 1;
        } catch (final NoSuchFieldError ignored) {
        }
        try {
            SwitchMap[LoaderTask.Status.FINISHED.ordinal()] = 2;
        } catch (final NoSuchFieldError ignored) {
        }
    }
}
