/*
 * Renders a horizontal value axis for a YAxis. computeAxisValues fits the entry range to the
 * visible pixels, and the render methods draw the axis line, vertical grid lines, limit lines with
 * labels, and the axis labels. Each drawing method maps axis values to screen x through
 * transformer and uses the content top and bottom of viewPortHandler vertically. The axis
 * dependency puts the line and labels on the top edge for LEFT and on the bottom edge otherwise.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.List;

public class XAxisRenderer extends AxisRendererBase {

    public XAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis,
            Transformer trans) {
        super(viewPortHandler, yAxis, trans);

        // Left alignment makes limit-line labels start at the x given to drawText, just right of
        // the line.
        limitLinePaint.setTextAlign(Paint.Align.LEFT);
    }

    @Override
    public void computeAxisValues(float min, float max) {
        float yMin = min;
        float yMax = max;
        // When zoomed, the range comes from the values at the content's left and right edges
        // instead of min and max; a content width of 10 px or less keeps min and max.
        if (viewPortHandler.contentWidth() > 10 && !viewPortHandler.isFullyZoomedOutX()) {
            PointD p1 = transformer.pixelsToValue(viewPortHandler.contentLeft(), viewPortHandler.contentTop());
            PointD p2 = transformer.pixelsToValue(viewPortHandler.contentRight(), viewPortHandler.contentTop());

            // Example: on an inverted axis where the left edge maps to 8 and the right edge to 2,
            // swapping still gives the range 2 to 8.
            if (!axis.isInverted()) {
                yMin = (float) p1.x;
                yMax = (float) p2.x;
            } else {
                yMin = (float) p2.x;
                yMax = (float) p1.x;
            }
        }
        computeEntries(yMin, yMax);
    }

    @Override
    public void renderAxisLine(Canvas c) {

        if (!axis.isEnabled() || !axis.isDrawAxisLineEnabled())
            return;

        axisLinePaint.setColor(axis.getAxisLineColor());
        axisLinePaint.setStrokeWidth(axis.getAxisLineWidth());

        if (axis.getAxisDependency() == YAxis.AxisDependency.LEFT) {
            c.drawLine(viewPortHandler.contentLeft(), viewPortHandler.contentTop(),
                    viewPortHandler.contentRight(), viewPortHandler.contentTop(), axisLinePaint);
        } else {
            c.drawLine(viewPortHandler.contentLeft(), viewPortHandler.contentBottom(),
                    viewPortHandler.contentRight(), viewPortHandler.contentBottom(), axisLinePaint);
        }
    }

    @Override
    public void renderGridLines(Canvas c) {

        if (!axis.isDrawGridLinesEnabled() || !axis.isEnabled())
            return;

        // Only the x slot is read after each transform; the grid line always spans the full
        // content height.
        float[] positions = new float[2];

        gridPaint.setColor(axis.getGridColor());
        gridPaint.setStrokeWidth(axis.getGridLineWidth());

        for (int i = 0; i < axis.entryCount; i++) {

            positions[0] = axis.entries[i];

            transformer.valuesToPixels(positions);

            c.drawLine(positions[0], viewPortHandler.contentTop(), positions[0],
                    viewPortHandler.contentBottom(), gridPaint);
        }
    }

    @Override
    public void renderLimitLines(Canvas c) {
        List<TargetLine> limitLines = axis.getLimitLines();

        if (limitLines == null || limitLines.size() <= 0)
            return;

        float[] pts = new float[4];

        Path limitLinePath = new Path();

        for (int i = 0; i < limitLines.size(); i++) {

            TargetLine l = limitLines.get(i);

            // Both ends get the limit value so they map to the same x; after the transform, their
            // y values are replaced with the content top and bottom.
            pts[0] = l.getLimit();
            pts[2] = l.getLimit();

            transformer.valuesToPixels(pts);

            pts[1] = viewPortHandler.contentTop();
            pts[3] = viewPortHandler.contentBottom();

            limitLinePath.moveTo(pts[0], pts[1]);
            limitLinePath.lineTo(pts[2], pts[3]);

            // The paint is set again for each line because drawing the previous label changed its
            // style, effect, color and width.
            limitLinePaint.setStyle(Paint.Style.STROKE);
            limitLinePaint.setColor(l.getLineColor());
            limitLinePaint.setPathEffect(l.getDashPathEffect());
            limitLinePaint.setStrokeWidth(l.getLineWidth());

            c.drawPath(limitLinePath, limitLinePaint);
            limitLinePath.reset();

            String label = l.getLabel();
            if (label != null && !label.equals("")) {

                // The label's x shift equals the line width, and labelLineWidth is the text height
                // plus 2 dp, used as the baseline drop below the top.
                float labelLineHeight = l.getLineWidth();
                final float add = Utils.convertDpToPixel(4f);

                limitLinePaint.setStyle(l.getTextStyle());
                limitLinePaint.setPathEffect(null);
                limitLinePaint.setColor(l.getTextColor());
                limitLinePaint.setStrokeWidth(0.5f);
                limitLinePaint.setTextSize(l.getTextSize());

                float labelLineWidth = Utils.calcTextHeight(limitLinePaint, label)
                        + add / 2f;
                // POS_RIGHT places the text 4 dp above the content bottom; any other position puts
                // its baseline one text height plus 2 dp below the content top.
                if (l.getLabelPosition() == TargetLine.LabelPosition.POS_RIGHT) {
                    c.drawText(label, pts[0] + labelLineHeight,
                            viewPortHandler.contentBottom() - add, limitLinePaint);
                } else {
                    c.drawText(label, pts[0] + labelLineHeight,
                            viewPortHandler.contentTop() + labelLineWidth, limitLinePaint);
                }
            }
        }
    }

    @Override
    public void renderAxisLabels(Canvas c) {

        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled())
            return;

        // Two slots per entry as x,y pairs; the odd slots stay 0 because only the x results are
        // used.
        float[] positions = new float[axis.entryCount * 2];

        for (int i = 0; i < positions.length; i += 2) {
            positions[i] = axis.entries[i / 2];
        }

        transformer.valuesToPixels(positions);

        axisLabelPaint.setTypeface(axis.getTypeface());
        axisLabelPaint.setTextSize(axis.getTextSize());
        axisLabelPaint.setColor(axis.getTextColor());

        axisLabelPaint.setTextAlign(Paint.Align.CENTER);

        // Vertical gap from the edge: the height of "A" plus the axis's own y offset.
        float yOffset = Utils.calcTextHeight(axisLabelPaint, "A") + axis.getYOffset();

        YAxis.AxisDependency dep = axis.getAxisDependency();
        YAxis.LabelPosition lab = axis.getLabelPosition();

        float offset;
        float yPos;

        // drawAxisLabels draws at yPos - offset. Example with top 20, text height 10 and y offset
        // 5: LEFT outside gives baseline 20 minus 3 dp, above the content, while LEFT inside gives
        // 20 + 15 = 35, inside it.
        if (dep == YAxis.AxisDependency.LEFT) {

            if (lab == YAxis.LabelPosition.OUTSIDE_CHART) {
                offset = Utils.convertDpToPixel(3f);
                yPos = viewPortHandler.contentTop();
            } else {
                offset = yOffset * -1f;
                yPos = viewPortHandler.contentTop();
            }
        } else {
            // Mirrored at the bottom: outside puts the baseline yOffset below the content bottom,
            // and inside puts it 4 dp above.
            if (lab == YAxis.LabelPosition.OUTSIDE_CHART) {
                offset = yOffset * -1f;
                yPos = viewPortHandler.contentBottom();
            } else {
                offset = Utils.convertDpToPixel(4f);
                yPos = viewPortHandler.contentBottom();
            }
        }

        drawAxisLabels(c, yPos, positions, offset);
    }

    /**
     * Draws the axis labels at the given vertical position, shifted up by the offset.
     */
    @Override
    protected void drawAxisLabels(Canvas c, float pos, float[] positions,
            float offset) {

        axisLabelPaint.setTypeface(axis.getTypeface());
        axisLabelPaint.setTextSize(axis.getTextSize());
        axisLabelPaint.setColor(axis.getTextColor());

        for (int i = 0; i < axis.entryCount; i++) {

            String text = axis.getFormattedLabel(i);

            // With the top entry disabled, the loop stops at the last index, so that label is
            // never drawn.
            if (!axis.isDrawTopYLabelEntryEnabled() && i >= axis.entryCount - 1)
                return;

            c.drawText(text, positions[i * 2], pos - offset, axisLabelPaint);
        }
    }
}
