/*
 * Stand-in for MPAndroidChart's chart data (CombinedData with one line data set; the library is not served
 * here): the points of one line, each an x position and a y value, on an x axis of xCount positions.
 */
package unnamed;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class ChartData {
    private final int xCount;
    private final List<PointF> entries = new ArrayList<>();

    public ChartData(int xCount) {
        this.xCount = xCount;
    }

    public void addEntry(int x, float y) {
        entries.add(new PointF(x, y));
    }

    public int getXCount() {
        return xCount;
    }

    public List<PointF> getEntries() {
        return entries;
    }
}
