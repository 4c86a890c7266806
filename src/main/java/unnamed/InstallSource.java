/*
 * Classifies where the app was installed from, and each constant carries a numeric id that
 * toString returns, so APP_STORE prints as 4.
 */
package unnamed;

public enum InstallSource {
    DEVELOPER(1),
    USER_SIDELOAD(2),
    TEST_DISTRIBUTION(3),
    APP_STORE(4);

    private final int id;

    InstallSource(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return Integer.toString(id);
    }

    /**
     * A null installer maps to DEVELOPER, the one listed name to TEST_DISTRIBUTION and any other
     * non-null name to APP_STORE; this method never returns USER_SIDELOAD.
     */
    public static InstallSource fromInstaller(String intstaller) {
        if ("io.crash.air".equals(intstaller)) {
            return TEST_DISTRIBUTION;
        } else if (intstaller != null) {
            return APP_STORE;
        }
        return DEVELOPER;
    }
}
