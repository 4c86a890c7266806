package unnamed;

/**
 * What the rating dialogs (AppRateHelper) report: analytics events, the code of a dialog that was
 * cancelled or dismissed, errors, a low rating whose reasons were sent (positive), the way to the
 * store after a high rating, and a rating that ended at the store already (dismissed).
 */
public interface RateEventListener {
    void onRateEvent(String category, String action, String label);

    void onRatingSelected(int dialogCode);

    void onStarSelected(int dialogCode);

    void onRateError(Throwable th);

    void onRatePositive();

    void onOpenStore();

    void onRateDismissed();
}
