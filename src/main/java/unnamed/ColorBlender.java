package unnamed;

import android.graphics.Color;

/**
 * Implements a blending function for two colors.
 */
public final class ColorBlender {

    /**
     * Not used by any method shown here.
     */
    private static final ThreadLocal<double[]> tempBuffer = new ThreadLocal<>();

    /**
     * Blends source color on top of destination color and returns the resulting color.
     *
     * @param srcColor The source color.
     * @param dstColor The destination color to blend against.
     * @return Blended color.
     */
    public static int blendColors(int srcColor, int dstColor) {
        int srcAlpha = Color.alpha(srcColor);
        int dstAlpha = Color.alpha(dstColor);
        int outAlpha = combineAlpha(srcAlpha, dstAlpha);

        int red = blendComponent(
                Color.red(srcColor), srcAlpha, Color.red(dstColor), dstAlpha, outAlpha);
        int green = blendComponent(
                Color.green(srcColor), srcAlpha, Color.green(dstColor), dstAlpha, outAlpha);
        int blue = blendComponent(
                Color.blue(srcColor), srcAlpha, Color.blue(dstColor), dstAlpha, outAlpha);

        return Color.argb(outAlpha, red, green, blue);
    }

    /**
     * Returns the given color with its alpha channel replaced.
     */
    public static int withAlpha(int color, int alpha) {
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        // The shift puts alpha into the top byte. For example, withAlpha(0xFF112233, 0x80) returns
        // 0x80112233.
        return color & 0x00FFFFFF | (alpha << 24);
    }

    /**
     * Combine source alpha and destination alpha to produce final output alpha value.
     *
     * @param srcAlpha Source alpha value, range from 0(has no color components) to 255.
     * @param dstAlpha Destination alpha value, range from 0(has no color components) to 255.
     * @return Final output alpha value that falls in range [0, 255].
     */
    private static int combineAlpha(int srcAlpha, int dstAlpha) {
        // Source-over alpha. For example, src=128 and dst=128 give 255 - 127*127/255 = 192 with
        // integer division.
        return 255 - (255 - dstAlpha) * (255 - srcAlpha) / 255;
    }

    /**
     * Blend color components (red, green or blue) of two colors together based on their alpha values
     * and the computed output alpha.
     *
     * @param srcComponent The color component. Either red, green or blue.
     * @param srcAlpha The alpha value of the color the component came from, range [0, 255].
     * @param dstComponent The other color component. Either red, green or blue.
     * @param dstAlpha The alpha value of the color the component came from, range [0, 255].
     * @param outAlpha The result alpha value to use for your calculation.
     * @return The blended color component.
     */
    private static int blendComponent(
            int srcComponent, int srcAlpha, int dstComponent, int dstAlpha, int outAlpha) {
        // When both colors are fully transparent, this avoids dividing by zero.
        if (outAlpha == 0) {
            return 0;
        }
        // Integer division truncates, so the result can be one below the exact value.
        return (255 * srcComponent * srcAlpha + dstComponent * dstAlpha * (255 - srcAlpha))
                / (255 * outAlpha);
    }
}
