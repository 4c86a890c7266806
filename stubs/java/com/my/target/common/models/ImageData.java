/*
 * Stand-in for myTarget's ImageData, 5.x API (the myTarget SDK is not served here): an ad image, here a solid
 * colour.
 */
package com.my.target.common.models;

public final class ImageData {
    final int color;

    /**
     * Here an image is only a colour, whereas myTarget's ImageData describes an image by URL.
     */
    public ImageData(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
