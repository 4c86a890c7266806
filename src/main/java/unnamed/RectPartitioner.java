package unnamed;

import android.graphics.Rect;

/**
 * Divides a rectangle into an array of tile rectangles.
 */
public interface RectPartitioner {

    /**
     * Splits the specified rect into a group of {@code TileRect}.
     */
    public TileRect[] splitRect(final Rect rect);

}
