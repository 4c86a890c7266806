package unnamed;

/**
 * What the rating dialogs (AppRateHelper) report: analytics events, the code of a dialog that was
 * cancelled or dismissed, errors, a low rating whose reasons were sent (positive), the way to the
 * store after a high rating, and a rating that ended at the store already (dismissed).
 */
public interface RateEventListener {
    void onRateEvent(String str, String str2, String str3);

    void onRatingSelected(int i);

    void onStarSelected(int i);

    void onRateError(Throwable th);

    void onRatePositive();

    void onOpenStore();

    void onRateDismissed();
}
