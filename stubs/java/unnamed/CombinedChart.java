/*
 * Stand-in for MPAndroidChart's CombinedChart (the library is not served here): draws the points of its
 * ChartData as a line with a dot at each point, scaled to the view. It shows visibleXRange x positions at a
 * time, from the x that moveViewToX sets (kept inside the axis).
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

public class CombinedChart extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private volatile ChartData data;
    private float visibleXRange;
    private float lowestVisibleX;

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.parseColor("#FF7A00"));
        linePaint.setStrokeWidth(4f);
        dotPaint.setColor(Color.parseColor("#C2410C"));
    }

    public void setData(ChartData data) {
        this.data = data;
    }

    public ChartData getData() {
        return data;
    }

    public void setVisibleXRange(float range) {
        visibleXRange = range;
    }

    public void moveViewToX(float x) {
        float max = data == null ? 0 : Math.max(0, data.getXCount() - 1 - visibleXRange);
        lowestVisibleX = Math.max(0, Math.min(x, max));
        invalidate();
    }

    /**
     * Only the line and its dots are drawn here, while MPAndroidChart also draws axes, grid lines,
     * labels and a legend and answers touch scrolling and zooming.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        ChartData chartData = data;
        if (chartData == null || chartData.getEntries().isEmpty() || visibleXRange <= 0) {
            return;
        }
        List<PointF> entries = chartData.getEntries();
        float minY = Float.MAX_VALUE;
        float maxY = -Float.MAX_VALUE;
        for (PointF p : entries) {
            minY = Math.min(minY, p.y);
            maxY = Math.max(maxY, p.y);
        }
        float pad = Math.max(1f, (maxY - minY) / 4);
        minY -= pad;
        maxY += pad;
        float radius = 6f * getResources().getDisplayMetrics().density;
        float w = getWidth() - 2 * radius;
        float h = getHeight() - 2 * radius;
        PointF last = null;
        for (PointF p : entries) {
            float x = radius + (p.x - lowestVisibleX) / visibleXRange * w;
            float y = radius + (maxY - p.y) / (maxY - minY) * h;
            if (last != null) {
                canvas.drawLine(last.x, last.y, x, y, linePaint);
            }
            canvas.drawCircle(x, y, radius, dotPaint);
            last = new PointF(x, y);
        }
    }
}
