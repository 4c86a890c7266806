/*
 * Stand-in for the Google Mobile Ads SDK's AdSize, 19.x API (play-services-ads is not served here): a banner's
 * size in dp; the placeholder banner takes this size (full width for SMART_BANNER).
 */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize LARGE_BANNER = new AdSize(320, 100);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
    /**
     * Fixed at 50 dp high here, while the SDK's smart banner takes an automatic height set by
     * screen size.
     */
    public static final AdSize SMART_BANNER = new AdSize(-1, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
