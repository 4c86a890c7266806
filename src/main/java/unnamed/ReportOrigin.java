/*
 * A process-wide holder created on first use; getInstance is synchronized so only one instance is
 * ever made, and its two public fields start with fixed defaults that any caller can change.
 */
package unnamed;

/**
 * Where this install came from, stamped on crash reports as "From:source_channel".
 */
public class ReportOrigin {
    private static ReportOrigin instance;

    public String source = "app";
    public String channel = "googleplay";

    public static synchronized ReportOrigin getInstance() {
        if (instance == null) {
            instance = new ReportOrigin();
        }
        return instance;
    }
}
