/*
 * Renders line data sets on an Android Canvas: straight or cubic lines, filled areas, value texts
 * and point circles, plus a highlight that follows a vertical line through the content center.
 * Each pass reads the current data from the chart provider and limits itself to the entries
 * between minX and maxX. It writes value-space coordinates into per-set buffers or paths, maps
 * them to pixels through the set's Transformer, then draws them with the shared paints.
 * initBuffers has to run before the line and circle passes, because those index lineBuffers and
 * circleBuffers. The phaseX and phaseY values read from the animator scale how far along x each
 * pass draws and how tall the values are.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.Log;

import com.github.mikephil.charting.charts.CombinedChart;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The paints renderPaint, valuePaint and highlightLinePaint come from BaseRenderer and are mutated
 * in place here, so each pass sets its own style, color and alpha before drawing.
 */
public class LineChartRenderer extends BaseRenderer {
    // 绘制线
    protected LineDataProvider chart;
    /**
     * Its color is overwritten per data set in drawCircles; the white set here only holds until
     * then.
     */
    protected Paint circlePaint;
    /**
     * Target for cubic lines, every fill made by fillPath and straight-line sets whose I() is
     * true; it has to be non-null before those paths run.
     */
    protected Canvas bitmapCanvas;
    /**
     * Reused across calls; drawCubicLine resets it before building a spline, so it holds only the
     * set most recently drawn as a cubic.
     */
    protected Path linePath = new Path();
    /**
     * Copy of linePath that fillPath extends down to the fill line and closes, so the stroked
     * spline itself stays open.
     */
    protected Path fillPath = new Path();

    /**
     * One buffer per data set, indexed by the set's position in the line data and sized by
     * initBuffers.
     */
    protected LineBuffer[] lineBuffers;
    protected CircleBuffer[] circleBuffers; //绘制数据点的buffer
    /**
     * Shared by drawCenterLine, drawHighlightLines and drawMonthLabel, each of which resets color,
     * style and width, so the constructor values only apply until the first of those calls.
     */
    private Paint highlightPaint;

    /**
     * Both paints anti-alias; highlightPaint starts as a 2-pixel stroke.
     */
    public LineChartRenderer(LineDataProvider chart, ChartAnimator animator,
                             ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        this.chart = chart;
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.FILL);
        circlePaint.setColor(Color.WHITE);

        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setStrokeWidth(2);
        highlightPaint.setColor(Color.rgb(255, 187, 115));
    }

    /**
     * Returns false as soon as a non-null set with a non-null m(), v() true and exactly one entry
     * is found, and true otherwise, including when the set list is null; drawCenterLine uses it to
     * hide the center line in that case.
     */
    private boolean hasNoSinglePointSet() {
        List<ILineDataSet> dataSets = chart.getLineData().d();
        if(dataSets ==null){
            return true;
        }else{
            for (ILineDataSet iLineDataSet : dataSets) {
                if(iLineDataSet!=null && iLineDataSet.m()!=null && iLineDataSet.v() && iLineDataSet.m().size() == 1){
                    return false;
                }
            }
            return true;
        }
    }


    /**
     * Synchronized on the renderer, so two callers cannot draw data at the same time through this
     * instance; sets whose q() is false are skipped.
     */
    @Override
    public synchronized void drawData(Canvas c) {
        LineData lineData = chart.getLineData();
        for (ILineDataSet set : lineData.d()) {
            if (set.q())
                drawDataSet(c, set);
        }
    }

    /**
     * Returns without allocating when there is no line data, leaving any earlier buffers in place.
     */
    @Override
    public void initBuffers() {
        LineData lineData = chart.getLineData();

        if (lineData == null)
            return;

        lineBuffers = new LineBuffer[lineData.c()];
        circleBuffers = new CircleBuffer[lineData.c()];

        for (int i = 0; i < lineBuffers.length; i++) {
            ILineDataSet set = lineData.a(i);
            // n-1 segments of 4 floats each: for d() = 10 that is 36 floats, which matches the
            // (end - start) * 4 - 4 count drawStraightLine passes to drawLines when the whole set
            // is in range. Circles need 2 floats per point, so 20.
            lineBuffers[i] = new LineBuffer(set.d() * 4 - 4);
            circleBuffers[i] = new CircleBuffer(set.d() * 2);
        }
    }

    /**
     * Value texts are drawn only while l() is below getMaxVisibleCount() scaled by m(), so dense
     * charts show no numbers at all.
     */
    @Override
    public void drawValues(Canvas c) {
        // if values are drawn
        // 当数据点太多时，不绘制数字
        if (chart.getLineData().l() < chart.getMaxVisibleCount() * viewPortHandler.m()) {
            List<ILineDataSet> dataSets = chart.getLineData().d();
            for (int i = 0; i < dataSets.size(); i++) {
                ILineDataSet dataSet = dataSets.get(i);
                if (!dataSet.p())
                    continue;
                // apply the text-styling defined by the DataSet
                applyValueTextStyle(dataSet);
                Transformer trans = chart.a(dataSet.a());
                // Text is lifted above the point by 1.75 times D(); e.g. D() = 4 gives 7 pixels,
                // cut by int division to 3 when K() is false.
                int valOffset = (int) (dataSet.D() * 1.75f);
                if (!dataSet.K())
                    valOffset = valOffset / 2;
                List<Entry> entries = dataSet.m();
                Entry entryFrom = dataSet.b(minX);
                Entry entryTo = dataSet.b(maxX);

                // Clamped to 0 and to the list size so that a lookup returning a negative index or
                // one past the end never indexes outside entries.
                int start = Math.max(dataSet.a(entryFrom), 0);
                int end = Math.min(dataSet.a(entryTo) + 1, entries.size());
                // pos holds x,y pairs in pixels for entries start..end-1, so pair j/2 belongs to
                // entry j/2 + start.
                float[] pos = trans.c(entries, animator.a(), animator.b(), start, end);
                for (int j = 0; j < pos.length; j += 2) {
                    float x = pos[j];
                    float y = pos[j + 1];
                    // Leaves the loop once c(x) fails, so later points of this set are not
                    // checked; points failing only b(x) or f(y) are skipped one by one.
                    if (!viewPortHandler.c(x))
                        break;
                    if (!viewPortHandler.b(x) || !viewPortHandler.f(y))
                        continue;
                    float val = entries.get(j / 2 + start).b();
                    c.drawText(dataSet.g().a(val), x, y - valOffset, valuePaint);
                }
            }
        }
    }

    /**
     * The whole pass is wrapped in a catch that only prints the stack trace, so a failure in one
     * set stops circles for it and every later set on that frame.
     */
    protected void drawCircles(Canvas c) {
        try {
            renderPaint.setStyle(Paint.Style.FILL);

            float phaseX = animator.a();
            float phaseY = animator.b();
            List<ILineDataSet> dataSets = chart.getLineData().d();
            for (int i = 0; i < dataSets.size(); i++) {
                ILineDataSet dataSet = dataSets.get(i);
                if (!dataSet.q() || !dataSet.K())
                    continue;
                circlePaint.setColor(dataSet.C());
                Transformer trans = chart.a(dataSet.a());
                List<Entry> entries = dataSet.m();
                // A negative minX is clamped to 0 before the lookup, unlike in the line passes.
                Entry entryFrom = dataSet.b(minX < 0 ? 0 : minX);
                Entry entryTo = dataSet.b(maxX);
                int start = Math.max(dataSet.a(entryFrom), 0);
                int end = Math.min(dataSet.a(entryTo) + 1, entries.size());

                // Indexed by list position i, so circleBuffers must have been built from the same
                // set list by initBuffers.
                CircleBuffer buffer = circleBuffers[i];

                // Phases and range must be set on the buffer before a(entries) fills it, since the
                // fill reads them.
                buffer.a(phaseX, phaseY);
                buffer.a(start);
                buffer.b(end);
                buffer.a(entries);

                // Converts the buffer's value coordinates to pixels in place.
                trans.b(buffer.b);

                // maximum hole size is half the circle size
                float halfsize = dataSet.D() / 2f;

                // Counts floats, not points: start = 2, end = 10 and phaseX = 0.5 give ceil(8 *
                // 0.5 + 2) = 6 points, so 12 floats.
                int boundsRangeCount = (int) Math.ceil((end - start) * phaseX + start) * 2;

                // Same viewport rules as drawValues: stop at the first x failing c(), skip points
                // failing b() or f().
                for (int j = 0; j < boundsRangeCount; j += 2) {
                    float valx = buffer.b[j];
                    float valy = buffer.b[j + 1];

                    if (!viewPortHandler.c(valx))
                        break;

                    if (!viewPortHandler.b(valx) || !viewPortHandler.f(valy))
                        continue;
                    // Color is chosen per entry, with j / 2 + start mapping the pair back to its
                    // entry index.
                    int color = dataSet.g(j / 2 + start);
                    renderPaint.setColor(color);
                    c.drawCircle(valx, valy, dataSet.D(), renderPaint);
                    // The inner circle of radius D() / 2 is drawn only when J() is true and the
                    // point color differs from circlePaint's color, otherwise it would vanish into
                    // the outer circle.
                    if (dataSet.J() && color != circlePaint.getColor()) {
                        c.drawCircle(valx, valy, halfsize, circlePaint);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Draws a vertical line at the content center between g() and e() unless some visible set has
     * a single point.
     */
    @Override
    public void drawCenterLine(Canvas c) {
        if(hasNoSinglePointSet()){//只有一个数据点的时候中间线不显示
            // For a CombinedChart the line is also suppressed while k() is false; any other
            // provider type always gets it.
            if(chart instanceof CombinedChart && !((CombinedChart) chart).k()){
                return;
            }
            PointF contentCenter = viewPortHandler.i();
            highlightPaint.setColor(Color.parseColor("#ff40A9F8"));
            highlightPaint.setStyle(Paint.Style.FILL_AND_STROKE);
            highlightPaint.setStrokeWidth(Utils.a(2));
            highlightPaint.setColor(Color.parseColor("#ff40A9F8"));
            // Uses pixel positions from the viewport directly, with no Transformer, so it stays
            // fixed at the center regardless of the data.
            c.drawLine(contentCenter.x,viewPortHandler.g(),contentCenter.x,viewPortHandler.e(),highlightPaint);
        }
    }

    /**
     * Sets with no entries draw nothing; otherwise stroke width and path effect come from the set
     * before either line style runs.
     */
    protected void drawDataSet(Canvas c, ILineDataSet dataSet) {
        List<Entry> entries = dataSet.m();

        if (entries.size() < 1)
            return;

        renderPaint.setStrokeWidth(dataSet.A());
        renderPaint.setPathEffect(dataSet.F());

        // L() selects the cubic path, which always draws on bitmapCanvas; the straight path may
        // draw on c.
        if (dataSet.L()) {
            drawCubicLine(c, dataSet, entries);
        } else {
            drawStraightLine(c, dataSet, entries);
        }

        // Clears the path effect so later passes that share renderPaint are not dashed by this
        // set's effect.
        renderPaint.setPathEffect(null);
    }

    /**
     * Failures are caught and only printed, so a broken set draws nothing further but later sets
     * still render.
     */
    protected void drawStraightLine(Canvas c, ILineDataSet dataSet, List<Entry> entries) {
        try{
            // Index comes from b(dataSet) on the line data, which must match the order initBuffers
            // used to size lineBuffers.
            int dataSetIndex = chart.getLineData().b(dataSet);
            Transformer trans = chart.a(dataSet.a());
            float phaseX = animator.a();
            float phaseY = animator.b();

            renderPaint.setStyle(Paint.Style.STROKE);

            // Sets with I() true go to bitmapCanvas, the rest to the canvas passed in.
            Canvas canvas = null;

            // some data sets are drawn on the bitmap canvas
            canvas = dataSet.I() ? bitmapCanvas : c;

            Entry entryFrom = dataSet.b(minX);
            Entry entryTo = dataSet.b(maxX);
            int start = Math.max(dataSet.a(entryFrom), 0);
            int end = Math.min(dataSet.a(entryTo) + 1, entries.size());

            int entryCount = entries.size();
            // Widens the range by one entry on each side, when possible, so segments that enter or
            // leave the visible window still draw: start 3, end 8 of 20 entries becomes 2..9.
            if (entryCount >= 2) {
                start = start > 0 ? start - 1 : start;
                end = end < entryCount - 1 ? end + 1 : end;
            }
            // Floats needed for end - start - 1 segments; for 2..9 that is 7 * 4 - 4 = 24 floats,
            // six segments.
            int valueToPixelCount = (end - start) * 4 - 4;

            // Phases and range are set before a(entries) fills the buffer, the same order
            // drawCircles uses.
            LineBuffer buffer = lineBuffers[dataSetIndex];
            buffer.a(phaseX, phaseY);
            buffer.a(start);
            buffer.b(end);
            buffer.a(entries);

            // transform all values
            trans.b(buffer.b);

            // With more than one color in c(), each segment is drawn alone so it can take a(j / 4
            // + start), the color of its starting entry.
            if (dataSet.c().size() > 1) {
                for (int j = 0; j < valueToPixelCount; j += 4) {
                    if (!viewPortHandler.c(buffer.b[j]))
                        break;

                    // A segment is drawn only when its end x passes b() and either its start y
                    // passes d() or its end y passes a(); the inner check repeats the y part of
                    // this test.
                    if(viewPortHandler.b(buffer.b[j + 2])
                            && (viewPortHandler.d(buffer.b[j + 1]) || viewPortHandler.a(buffer.b[j + 3]))){
                        if (viewPortHandler.d(buffer.b[j + 1]) || viewPortHandler.a(buffer.b[j + 3])){
                            renderPaint.setColor(dataSet.a(j / 4 + start));
                            canvas.drawLine(buffer.b[j], buffer.b[j + 1], buffer.b[j + 2],
                                    buffer.b[j + 3], renderPaint);
                        }
                    }
                }
            } else {
                // only one color per dataset

                renderPaint.setColor(dataSet.b());
                // One call for the whole slice, reading the buffer as groups of four floats per
                // segment.
                canvas.drawLines(buffer.b, 0, valueToPixelCount, renderPaint);
            }

            renderPaint.setPathEffect(null);

            // if drawing filled is enabled
            if (dataSet.B() && entryCount > 0) {
                // The fill goes to c, not to the canvas chosen above, and uses the widened start
                // and end.
                drawFilledArea(c, dataSet, entries, start, end, trans);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * The spline is built in value coordinates, with y scaled by phaseY, and mapped to pixels only
     * at the end.
     */
    protected void drawCubicLine(Canvas c, ILineDataSet dataSet, List<Entry> entries) {
        Transformer trans = chart.a(dataSet.a());

        Entry entryFrom = dataSet.b(minX);
        Entry entryTo = dataSet.b(maxX);

        int start = Math.max(dataSet.a(entryFrom), 0);
        int end = Math.min(dataSet.a(entryTo) + 1, entries.size());

        float phaseX = animator.a();
        float phaseY = animator.b();
        float intensity = dataSet.E();

        linePath.reset();

        // Last index reached by the x animation; with start = 0, end = 10 and phaseX = 0.3 it is
        // 3.
        int max = (int) Math.ceil((end - start) * phaseX + start);

        // At least two entries must fall within the animated range; otherwise no curve is built
        // and linePath stays empty.
        if ((max - start) >= 2) {
            Entry prevPrev = entries.get(start);
            Entry prev = entries.get(start);
            // All three start on the first entry, so the first cubic's first control point sits on
            // the start point itself.
            Entry cur = entries.get(start);
            Entry next = entries.get(start + 1);

            // let the spline start
            linePath.moveTo(cur.c(), cur.b() * phaseY);

            // Each control point is offset from its entry by the neighbour difference times
            // intensity E(); with intensity 0 both control points fall on the entries and the
            // curve is straight.
            float prevDx = (cur.c() - prev.c()) * intensity;
            float prevDy = (cur.b() - prev.b()) * intensity;
            float curDx = (next.c() - cur.c()) * intensity;
            float curDy = (next.b() - cur.b()) * intensity;

            // the first cubic
            linePath.cubicTo(prev.c() + prevDx, (prev.b() + prevDy) * phaseY,
                    cur.c() - curDx, (cur.b() - curDy) * phaseY, cur.c(), cur.b() * phaseY);

            // Stops before the last entry because each step reads entries.get(j + 1).
            for (int j = start + 1, count = Math.min(max, entries.size() - 1); j < count; j++) {
                // For j == 1 there is no j - 2, so entry 0 stands in for the entry two back.
                prevPrev = entries.get(j == 1 ? 0 : j - 2);
                prev = entries.get(j - 1);
                cur = entries.get(j);
                next = entries.get(j + 1);

                // The first control point follows cur - prevPrev from prev, the second backs off
                // next - prev from cur, so the tangent at each joint spans the entries on both
                // sides.
                prevDx = (cur.c() - prevPrev.c()) * intensity;
                prevDy = (cur.b() - prevPrev.b()) * intensity;
                curDx = (next.c() - prev.c()) * intensity;
                curDy = (next.b() - prev.b()) * intensity;
                linePath.cubicTo(prev.c() + prevDx, (prev.b() + prevDy) * phaseY,
                        cur.c() - curDx, (cur.b() - curDy) * phaseY, cur.c(), cur.b() * phaseY);
            }

            // The closing cubic is added only when the animation reaches the last entry; its next
            // is the last entry itself, so the curve ends flat on it.
            if (max > entries.size() - 1) {
                prevPrev = entries.get((entries.size() >= 3) ? entries.size() - 3 : entries.size() - 2);
                prev = entries.get(entries.size() - 2);
                cur = entries.get(entries.size() - 1);
                prevDx = (cur.c() - prevPrev.c()) * intensity;
                prevDy = (cur.b() - prevPrev.b()) * intensity;
                curDx = (cur.c() - prev.c()) * intensity;
                curDy = (cur.b() - prev.b()) * intensity;
                // the last cubic
                linePath.cubicTo(prev.c() + prevDx, (prev.b() + prevDy) * phaseY,
                        cur.c() - curDx, (cur.b() - curDy) * phaseY, cur.c(), cur.b() * phaseY);
            }
        }
        // The fill copies linePath before linePath is transformed below; doing it afterwards would
        // map the fill to pixels twice.
        if (dataSet.B()) {
            fillPath.reset();
            fillPath.addPath(linePath);

            // The x bounds are entryFrom.c() and entryFrom.c() + max, so fillPath closes from x =
            // entryFrom.c() + max - 1 back to entryFrom.c().
            fillPath(bitmapCanvas, dataSet, fillPath, trans, entryFrom.c(), entryFrom.c() + max);
        }
        // Cubic sets use a single color b(); per-entry colors are not applied here.
        renderPaint.setColor(dataSet.b());

        renderPaint.setStyle(Paint.Style.STROKE);

        trans.a(linePath);
        // Drawn on bitmapCanvas no matter which canvas was passed in.
        bitmapCanvas.drawPath(linePath, renderPaint);
        renderPaint.setPathEffect(null);
    }

    /**
     * Draws the circles of the data points on the specified canvas.
     */
    @Override
    public void drawExtras(Canvas c) {
        // Circles are drawn here, after the data pass, so they sit on top of the lines.
        drawCircles(c);
    }

    /**
     * Extends the given spline down to fillMin at x = end - 1, back to startX, and closes it; the
     * c parameter is not drawn to.
     */
    protected void fillPath(Canvas c, ILineDataSet dataSet, Path spline, Transformer trans, int startX, int end) {
        float fillMin = chart.getFillFormatter()
                .a(dataSet, chart.getLineData(), chart.getYChartMax(), chart.getYChartMin());

        // fillMin comes from the chart's fill formatter, from the set and the chart's y range.
        spline.lineTo(end - 1, fillMin);
        spline.lineTo(startX, fillMin);
        spline.close();

        renderPaint.setStyle(Paint.Style.FILL);
        renderPaint.setColor(dataSet.z());
        renderPaint.setAlpha(dataSet.y());

        // The spline is still in value coordinates until this call maps it to pixels.
        trans.a(spline);

        // always drawn on the bitmap canvas
        bitmapCanvas.drawPath(spline, renderPaint);

        // Alpha is restored to opaque because renderPaint is shared with the line and circle
        // passes.
        renderPaint.setAlpha(255);
    }

    /**
     * Builds a polygon from the straight-line points down to the fill formatter's level, maps it
     * to pixels and fills it on c with the set's fill color z() and alpha y().
     */
    protected void drawFilledArea(Canvas c, ILineDataSet dataSet, List<Entry> entries,
                                  int start, int end, Transformer trans) {

        renderPaint.setStyle(Paint.Style.FILL);
        renderPaint.setColor(dataSet.z());
        renderPaint.setAlpha(dataSet.y());

        float fillMin = chart.getFillFormatter()
                .a(dataSet, chart.getLineData(), chart.getYChartMax(), chart.getYChartMin());

        // A new Path is built on each call, unlike the reused fillPath of the cubic path.
        Path filled = buildFillPath(entries, fillMin, start, end);

        trans.a(filled);

        c.drawPath(filled, renderPaint);

        // Alpha is reset so the next pass using renderPaint draws opaque again.
        renderPaint.setAlpha(255);
    }

    /**
     * Creates a path for filling the area between the curve and the fill
     * line.
     */
    private Path buildFillPath(List<Entry> entries, float fillMin, int start, int end) {

        // The polygon starts at fillMin under the first entry, rises to it, follows the entries
        // and drops back to fillMin under the last drawn one.
        float phaseY = animator.b();
        float phaseX = animator.a();
        Path filled = new Path();
        Entry entry = entries.get(start);
        filled.moveTo(entry.c(), fillMin);
        // The loop runs while x < start + (end - start) * phaseX; start 0, end 10 and phaseX 0.5
        // give x = 1..4.
        filled.lineTo(entry.c(), entry.b() * phaseY);

        // create a new path
        for (int x = start + 1; x < (start + (end - start) * phaseX); x++) {
            entry = entries.get(x);
            filled.lineTo(entry.c(), entry.b() * phaseY);
        }

        // close up
        entry = entries.get(Math.max(Math.min((int) Math.ceil((start + (end - start) * phaseX)) - 1, entries.size() - 1), 0));
        // The closing entry index is ceil(start + (end - start) * phaseX) - 1 clamped into
        // 0..size-1, so with the numbers above it is entry 4, the last one the loop added.
        filled.lineTo(entry.c(), fillMin);
        filled.close();

        return filled;
    }

    /**
     * 获取两线的交点
     */
    public static android.graphics.PointF getIntersection(double x1, double y1, double x2, double y2,
                                                          double x3, double y3, double x4, double y4) {
        // Solves P1 + t(P2 - P1) = P3 + u(P4 - P3); dom is the cross product of the two
        // directions, so 0 means parallel or collinear segments and no single point.
        double dy2 = y4 - y3;
        double dx1 = x2 - x1;
        double dx2 = x4 - x3;
        double dy1 = y2 - y1;
        double dom = dy2 * dx1 - dx2 * dy1;
        if (dom == 0)
            return null;

        double dy13 = y1 - y3;
        double dx13 = x1 - x3;
        double t, u;
        // For (0,0)-(2,2) and (0,2)-(2,0): dom = -8, t = -4 / -8 = 0.5 and u = 0.5, so the result
        // is (1,1).
        t = (dx2 * dy13 - dy2 * dx13) / dom;
        u = (dy13 * dx1 - dx13 * dy1) / dom;
        //小于0或者大于1，说明是在线段的延长线上，不是交点
        if (t >= 0 && t <= 1 && u >= 0 && u <= 1) {
            // Both t and u must lie in [0, 1], meaning the point is on both segments and not on
            // their extensions.
            return new android.graphics.PointF((float) (x1 + dx1 * t), (float) (y1 + t * dy1));
        }

        return null;
    }


    /**
     * For each highlight draws either a crosshair or, when u() is true, a circle at the
     * highlighted entry, using the set named by the highlight's a().
     */
    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices, List<String> labels) {//画标记的区域
        for (int i = 0; i < indices.length; i++) {
            ILineDataSet set = chart.getLineData()
                    .a(indices[i].a());

            // Highlights pointing to a missing set, or to a set with o() false, are skipped.
            if (set == null || !set.o())
                continue;
            highlightLinePaint.setColor(set.w());
            int xIndex = indices[i].c();
            // Skips entries beyond the part of the x range reached by phaseX, so highlights never
            // run ahead of the animated line.
            if (xIndex > chart.getXChartMax() * animator.a()) continue;

            // The y value is scaled by phaseY so the mark matches the animated line height.
            float y = set.c(xIndex) * animator.b();

            if (!set.u()) {
                // Two segments in value space: a vertical one from y max to y min at xIndex and a
                // horizontal one across the x range at y.
                float highLine[] = new float[8];
                highLine[0] = xIndex;
                highLine[1] = chart.getYChartMax();
                highLine[2] = xIndex;
                highLine[3] = chart.getYChartMin();

                highLine[4] = chart.getXChartMin();
                highLine[5] = y;
                highLine[6] = chart.getXChartMax();
                highLine[7] = y;
                // Converts all eight values to pixels in place before drawing.
                chart.a(set.a()).b(highLine);
                c.drawLines(highLine, highlightLinePaint);//点击点画的十字的线
            } else {
                // Ten values are mapped to pixels, but only the first pair, the point itself, is
                // used for the circle.
                float highLine[] = new float[10];
                highLine[0] = xIndex;
                highLine[1] = y;
                highLine[2] = xIndex;
                highLine[3] = chart.getYChartMin();

                highLine[4] = chart.getXChartMin();
                highLine[5] = y;
                highLine[6] = xIndex;
                highLine[7] = y;
                highLine[8] = xIndex;
                highLine[9] = chart.getYChartMax();

                chart.a(set.a()).b(highLine);
                // Overwritten after the transform with the viewport's e() pixel value; the circle
                // below does not read this slot.
                highLine[9] = viewPortHandler.e();
                //仅显示点
                highlightLinePaint.setStyle(Paint.Style.FILL);
                // These style and width changes are left on highlightLinePaint for later
                // highlights, and only the color is reset per highlight.
                highlightLinePaint.setStrokeWidth(Utils.a(2));
                highlightLinePaint.setColor( Color.parseColor("#F5A623"));
                c.drawCircle(highLine[0], highLine[1], Utils.a(6), highlightLinePaint);

            }

        }

    }

    /**
     * Finds where a vertical line through the content center crosses each visible set and marks
     * that point with a circle, a value text, labels above and below the content and a month
     * label.
     */
    @Override
    public void drawHighlightLines(Canvas c, List<String> labels){//画高亮线
        // lineU runs from a() to e() at the center x and stays in pixels; only the data segments
        // are transformed.
        PointF contentCenter = viewPortHandler.i();

        float lineU[] = new float[4];

        lineU[0] = contentCenter.x;
        lineU[1] = viewPortHandler.a();
        lineU[2] = contentCenter.x;
        lineU[3] = viewPortHandler.e();

        List<ILineDataSet> lineDataSets = chart.getLineData().d();
        if (lineDataSets == null) return;
        // Counts only non-null sets with v() true, since skipped sets continue before the
        // increment; it is passed as the set index for single-point sets.
        int dataSetIndex = 0;

        // Tolerance in pixels: the circle and labels appear only when the crossing lies within
        // Utils.a(2.0f) of a segment end in x.
        float offsetError = Utils.a(2.0f);
        for (ILineDataSet lineDataSet : lineDataSets) {
            if (lineDataSet == null)
                continue;
            if (!lineDataSet.v())
                continue;

            float lineV[] = new float[4];
            // Each entry j forms segment j..j+1 in turn, so a set of n entries gives n-1 real
            // segments plus one degenerate one at the end.
            for (int j = 0; j < lineDataSet.m().size(); j++) {
                // The last entry becomes a zero-length segment, widened by 1 pixel in x after the
                // transform so the span test below can still match it.
                if (j + 1 >= lineDataSet.m().size()) {
                    lineV[0] = ((Entry) lineDataSet.m().get(j)).c();
                    lineV[1] = ((Entry) lineDataSet.m().get(j)).b();
                    lineV[2] = ((Entry) lineDataSet.m().get(j)).c();
                    lineV[3] = ((Entry) lineDataSet.m().get(j)).b();
                    chart.a(lineDataSet.a()).b(lineV);
                    lineV[2] += 1;

                } else {
                    lineV[0] = ((Entry) lineDataSet.m().get(j)).c();
                    lineV[1] = ((Entry) lineDataSet.m().get(j)).b();
                    lineV[2] = ((Entry) lineDataSet.m().get(j + 1)).c();
                    lineV[3] = ((Entry) lineDataSet.m().get(j + 1)).b();
                    chart.a(lineDataSet.a()).b(lineV);

                }

                Log.v("HH","lineV[0] = " + lineV[0] + "contentCenter.x" + contentCenter.x + ",lineV[2] = " + lineV[2]);
                // Endpoints within 0.01 pixels of the center are snapped onto it, so the equality
                // tests used to pick the nearer entry can succeed.
                if(Math.abs(lineV[0]-contentCenter.x)<0.01f){
                    lineV[0] = contentCenter.x;
                }
                if(Math.abs(contentCenter.x - lineV[2])<0.01f){
                    lineV[2] = contentCenter.x;
                }

                // Single-point sets skip the intersection and go straight to drawHighlighted for
                // entry 0.
                if(lineDataSet.m().size() == 1){
                    highlightPaint.setColor(Color.parseColor("#ff40A9F8"));
                    highlightPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                    highlightPaint.setStrokeWidth(Utils.a(2));
                    // The color is set three times and ends transparent, so the line drawn next
                    // does not show.
                    highlightPaint.setColor(Color.TRANSPARENT);
                    c.drawLine(lineU[0],viewPortHandler.g(),lineU[2],lineU[3],highlightPaint);
                    drawHighlighted(c,new Highlight[]{new Highlight(((Entry) lineDataSet.m().get(0)).c(),dataSetIndex)},labels);
                }else{
                    Log.e("~~~~","drawline");
                    // Only segments whose pixel x span contains the center are tested for a
                    // crossing.
                    if (lineV[0] <= contentCenter.x && contentCenter.x <= lineV[2]) {
                        Log.v("HH","valueLineStart = " + lineV[0] + ",valueLineEnd = " + lineV[2]);
                        Log.v("HH","lineU x1= " + lineU[0] + ",y1=" + lineU[1] + ",x2=" + lineU[2] + ",y2=" + lineU[3]);
                        Log.v("HH","LineV x1= " + lineV[0] + ",y1=" + lineV[1] + ",x2=" + lineV[2] + ",y2=" + lineV[3]);

                        // May return null when the segments do not meet, e.g. when the data
                        // segment is vertical and parallel to lineU.
                        PointF localPoint = getIntersection(lineU[0], lineU[1], lineU[2], lineU[3], lineV[0], lineV[1], lineV[2], lineV[3]);
                        if (localPoint != null) {
                            Log.v("HH", "localPoint.x = " + localPoint.x + ",localPoint.y = " + localPoint.y);
                            // Holds the crossing point and the pixel ends of a vertical line
                            // through it; slots 4 and 5 keep c() and the crossing y.
                            float lineM[] = new float[10];

                            lineM[0] = localPoint.x;
                            lineM[1] = localPoint.y;

                            lineM[2] = localPoint.x;
                            lineM[3] = viewPortHandler.a();

                            lineM[4] = viewPortHandler.c();
                            lineM[5] = localPoint.y;

                            lineM[6] = localPoint.x;
                            lineM[7] = localPoint.y;
                            lineM[8] = localPoint.x;
                            lineM[9] = viewPortHandler.e();

                            boolean showCircle = false;
                            // True when the crossing is within offsetError of either end of the
                            // segment, i.e. the center sits on a data point.
                            if(Float.compare(Math.abs(localPoint.x - lineV[0]),offsetError) <=0 || Float.compare(Math.abs(localPoint.x - lineV[2]),offsetError) <=0)showCircle = true;

                            if (showCircle) {
                                highlightPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                                highlightPaint.setStrokeWidth(Utils.a(3));
                                highlightPaint.setColor(Color.parseColor("#ff40A9F8"));
                                c.drawCircle(lineM[0],lineM[1],Utils.a(6),highlightPaint);
                                Log.i("TEXIAO","texiaojiale");

                                /**
                                 * 画外环
                                 */
                                if(lineDataSet.x()) {
                                    // Outer ring of radius Utils.a(9) around the Utils.a(6)
                                    // circle, drawn only when x() is true.
                                    highlightPaint.setStyle(Paint.Style.STROKE);
                                    highlightPaint.setStrokeWidth(Utils.a(3));
                                    highlightPaint.setColor(Color.argb(66,64,169,248));
                                    c.drawCircle(lineM[0],lineM[1],Utils.a(9),highlightPaint);
                                }
                            }
                            highlightPaint.setColor(Color.parseColor("#ff40A9F8"));
                            highlightPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                            highlightPaint.setStrokeWidth(Utils.a(2));
                            highlightPaint.setColor(Color.parseColor("#ff40A9F8"));
                            // The vertical line at the crossing runs between w() and g() in
                            // pixels.
                            c.drawLine(lineM[0],viewPortHandler.w(),lineM[2],viewPortHandler.g(),highlightPaint);
                            // Returns from the whole method, so no later segment or set is
                            // examined once the center falls between points.
                            if (!showCircle)//画点的时候才会画字
                                return;

                            String drawString = "";
                            // Bottom label: the nearer endpoint's entry is picked, and its c()
                            // value is used as an index into labels.
                            if(labels!=null) {

                                // Left entry wins ties: with left 100, right 160 and center 120,
                                // 20 <= 40 picks entry j.
                                if (lineV[0] == contentCenter.x || (contentCenter.x - lineV[0]) <= (lineV[2] - contentCenter.x)) {//离左比较近
                                        drawString = labels.get((int)((Entry) lineDataSet.m().get(j)).c());
                                } else if (contentCenter.x == lineV[2] || (contentCenter.x - lineV[0]) > (lineV[2] - contentCenter.x)) {//离右比较近
                                    if (j + 1 < lineDataSet.m().size()) {
                                        drawString = labels.get((int)((Entry) lineDataSet.m().get(j + 1)).c());
                                    } else {
                                        drawString = labels.get((int)((Entry) lineDataSet.m().get(j)).c());
                                    }
                                }
                                if (!drawString.equals("")) {
                                    highlightPaint.setStrokeWidth(0.5f);
                                    highlightPaint.setTextAlign(Paint.Align.CENTER);
                                    highlightPaint.setTextSize(((CombinedChart)chart).getXAxis().b());
                                    highlightPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                                    highlightPaint.setTypeface(((CombinedChart)chart).getXAxis().c());

                                    float fontHeightXAxis = Utils.a(highlightPaint, "Q");
                                    FSize textSize = Utils.b(highlightPaint, drawString);
                                    // Background box just above w(), as wide as the text plus
                                    // Utils.a(2) each side, drawn before the white text so the
                                    // text stays readable.
                                    c.drawRect(lineM[0] - textSize.a / 2 - Utils.a(2), viewPortHandler.w() - fontHeightXAxis - Utils.a(16), lineM[0] + textSize.a / 2 + Utils.a(2), viewPortHandler.w(), highlightPaint);
                                    highlightPaint.setColor(Color.WHITE);
                                    c.drawText(drawString, lineM[0], viewPortHandler.w() - Utils.a(9) * 1.0f, highlightPaint);

                                }
                            }
                            highlightPaint.setStrokeWidth(0.5f);
                            highlightPaint.setTextAlign(Paint.Align.LEFT);
                            highlightPaint.setTextSize(Utils.a(10));
                            highlightPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                            highlightPaint.setColor(Color.BLACK);
                            // Maps the crossing pixel back through the LEFT axis transformer to
                            // get the y value shown beside the point.
                            float[] pxs2 = new float[2];
                            pxs2[0] = lineM[0];
                            pxs2[1] = lineM[1];
                            // After this call pxs2[1] holds the value that is formatted below.
                            chart.a(YAxis.a.LEFT).a(pxs2);
                            // H() is appended after formatting, so any % in it is kept as plain
                            // text.
                            drawString = String.format("%.2f", pxs2[1]) + lineDataSet.H();
                            highlightPaint.setColor(Color.BLACK);
                            highlightPaint.setTextSize(Utils.a(12));
                            c.drawText(drawString, lineM[0] + Utils.a(8), lineM[1] + Utils.a(4), highlightPaint);

                            /**
                             * draw up x label value
                             */
                            drawString = "";
                            try {
                                if(chart instanceof CombinedChart) {
                                    // Top labels come from the chart data's i() list and follow
                                    // the same nearer-entry rule as the bottom label; any failure
                                    // here is only printed.
                                    List<String> xLabelsUp = ((ChartData) ((CombinedChart) chart).getData()).i();
                                    // These tests read the label list from CombinedChart, so other
                                    // provider types get no top label.
                                    if (lineV[0] == contentCenter.x || (contentCenter.x - lineV[0]) <= (lineV[2] - contentCenter.x)) {//离左比较近
                                        drawString = xLabelsUp.get((int)((Entry) lineDataSet.m().get(j)).c());
                                    } else if (contentCenter.x == lineV[2] || (contentCenter.x - lineV[0]) > (lineV[2] - contentCenter.x)) {//离右比较近
                                        if (j + 1 < lineDataSet.m().size()) {
                                            drawString = xLabelsUp.get((int)((Entry) lineDataSet.m().get(j + 1)).c());
                                        } else {
                                            drawString = xLabelsUp.get((int)((Entry) lineDataSet.m().get(j)).c());
                                        }
                                    }
                                    if (!drawString.equals("")) {
                                        highlightPaint.setTextSize(((CombinedChart) chart).getXAxis().b());
                                        highlightPaint.setTypeface(((CombinedChart) chart).getXAxis().c());

                                        float fontHeight = Utils.a(highlightPaint, "Q");
                                        highlightPaint.setColor(Color.parseColor("#ff40A9F8"));
                                        highlightPaint.setStrokeWidth(0.5f);
                                        highlightPaint.setTextAlign(Paint.Align.CENTER);
                                        highlightPaint.setStyle(Paint.Style.FILL_AND_STROKE);

                                        FSize textSize = Utils.b(highlightPaint, drawString);
                                        // Box runs from a() down by Utils.a(12) plus the font
                                        // height, with the label centered on the crossing x.
                                        c.drawRect(lineM[0] - textSize.a / 2 - Utils.a(2), viewPortHandler.a(), lineM[0] + textSize.a / 2 + Utils.a(2), viewPortHandler.a()+Utils.a(12)+fontHeight, highlightPaint);
                                        highlightPaint.setColor(Color.WHITE);
                                        c.drawText(drawString, lineM[0], viewPortHandler.a()+ fontHeight + Utils.a(8), highlightPaint);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // Picks the nearer entry's a() object by the same rule, for
                            // drawMonthLabel.
                            Object timeTag = null;
                            if(lineV[0] == contentCenter.x || (contentCenter.x - lineV[0]) <= (lineV[2] - contentCenter.x)){//离左比较近
                                timeTag = ((Entry) lineDataSet.m().get(j)).a();
                            }else if(contentCenter.x == lineV[2] || (contentCenter.x - lineV[0]) > (lineV[2] - contentCenter.x)){//离右比较近
                                if(j+1<lineDataSet.m().size()) {
                                    timeTag = ((Entry) lineDataSet.m().get(j+1)).a();
                                }else{
                                    timeTag = ((Entry) lineDataSet.m().get(j)).a();
                                }
                            }
                            // Drawn last, so the month box sits on top of the earlier marks.
                            drawMonthLabel(lineM[0],timeTag,lineDataSet.G(),highlightPaint,c);
                        } else {
                            Log.v("HH","localPoint == null");
                        }
                    }
                }
            }
            // Counted only for sets not skipped above.
            dataSetIndex ++;
        }
    }

    /**
     * Draws the month of a tagged entry in a box above the content area; it draws nothing when the
     * tag is null or its superclass is not the class named below.
     */
    private void drawMonthLabel(float x,Object timeTag,Locale locale,Paint paint,Canvas c) {
        Log.e("~~~~","drawHighlightMonth");
        if (timeTag==null)
            return;
        Class cls = timeTag.getClass().getSuperclass();
        // The date is read reflectively through getDate on the superclass, so this class needs no
        // compile-time dependency on the tag type.
        if (cls.getName().equals("com.popularapp.periodcalendar.model.Note")) {
            try {
                Method m = cls.getDeclaredMethod("getDate");
                Long timeStemp = (Long) m.invoke(timeTag);
                // "MMM" with the set's locale G() gives the short month name as it reads in that
                // locale.
                SimpleDateFormat sdf = new SimpleDateFormat("MMM",locale);
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(timeStemp);
                String drawString = sdf.format(timeStemp);

                paint.setColor(Color.parseColor("#ff40A9F8"));
                paint.setStrokeWidth(0.5f);
                paint.setTextAlign(Paint.Align.CENTER);
                paint.setTextSize(Utils.a(10));
                paint.setStyle(Paint.Style.FILL_AND_STROKE);

                FSize textSize = Utils.b(paint, drawString);

                // Box spans from a() minus the text height up to a(), centered on x with
                // Utils.a(2) of padding each side.
                c.drawRect(x - textSize.a / 2 - Utils.a(2), viewPortHandler.a() - textSize.b, x + textSize.a / 2 + Utils.a(2), viewPortHandler.a(), paint);
                paint.setColor(Color.WHITE);
                c.drawText(drawString, x, viewPortHandler.a()  - Utils.a(1), paint);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Nothing to free here: the buffers and paths stay referenced by this renderer.
     */
    @Override
    public void releaseResources(){}
}
