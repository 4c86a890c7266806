/*
 * A small holder for a failure message that can be passed to logging as an object.
 */
package unnamed;

/**
 * Why an ad request failed: the message an adapter or loader reports with a failed load.
 */
public class AdInfo {
    private final String message;

    public AdInfo(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returning the message lets string joins such as "FullAd:" + adInfo show the reason directly.
     */
    @Override
    public String toString() {
        return message;
    }
}
