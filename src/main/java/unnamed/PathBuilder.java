package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * Records line and arc segments and replays them onto a {@link Path}.
 */
public class PathBuilder {
  public float x;
  public float y;
  public float lastX;
  public float lastY;

  /**
   * Each segment owns a scratch matrix, reused on every apply to avoid allocating per call.
   */
  public abstract static class Segment {
    protected final Matrix scratchMatrix = new Matrix();
    public abstract void apply(Matrix matrix, Path path);
  }

  public static class LineSegment extends Segment {
    private float x;
    private float y;

    public LineSegment() {}

    /**
     * If the matrix is not invertible, invert leaves the scratch matrix unchanged and the path is
     * not restored to untransformed space.
     */
    @Override
    public void apply(Matrix matrix, Path path) {
      // Add the line in untransformed coordinates, then map the whole path through the matrix again
      Matrix inverse = scratchMatrix;
      matrix.invert(inverse);
      path.transform(inverse);

      path.lineTo(x, y);

      path.transform(matrix);
    }
  }

  public static class ArcSegment extends Segment {
    public float startAngle;
    public float sweepAngle;
    public float left;
    public float top;
    public float right;
    public float bottom;

    /**
     * Shared across all arc segments, so apply is not safe to call from several threads at once.
     */
    private static final RectF oval = new RectF();

    public ArcSegment(float left, float top, float right, float bottom) {
      this.left = left;
      this.top = top;
      this.right = right;
      this.bottom = bottom;
    }

    @Override
    public void apply(Matrix matrix, Path path) {
      // Add the arc in untransformed coordinates, then map the whole path through the matrix again
      Matrix inverse = scratchMatrix;
      matrix.invert(inverse);
      path.transform(inverse);

      oval.set(left, top, right, bottom);
      path.arcTo(oval, startAngle, sweepAngle, false);

      path.transform(matrix);
    }
  }

  /**
   * Cleared by moveTo, so only segments recorded after the last moveTo are replayed.
   */
  private final List<Segment> segments = new ArrayList<>();

  /**
   * Create a new PathBuilder with the origin at (0, 0).
   */
  public PathBuilder() {
    moveTo(0, 0);
  }

  public void lineTo(float x, float y) {
    LineSegment line = new LineSegment();
    line.x = x;
    line.y = y;

    segments.add(line);

    lastX = x;
    lastY = y;
  }

  /**
   * Resets both the start and the current point and discards all recorded segments; it adds no
   * move to the destination path.
   */
  public void moveTo(float x, float y) {
    this.x = x;
    this.y = y;

    this.lastX = x;
    this.lastY = y;

    segments.clear();
  }

  /**
   * Angles are in degrees, as for Path.arcTo; the arc continues from the current point without
   * forcing a move.
   */
  public void arcTo(
      float left, float top, float right, float bottom, float startAngle, float sweepAngle) {
    ArcSegment arc = new ArcSegment(left, top, right, bottom);
    arc.startAngle = startAngle;
    arc.sweepAngle = sweepAngle;
    segments.add(arc);

    // End point on the oval: e.g. oval 0,0,10,10 with start 0 and sweep 90 gives end angle 90, so
    // lastX 5 and lastY 10.
    double endAngle = arc.startAngle + sweepAngle;
    lastX = (left + right) * .5f + (right - left) / 2.f * (float) Math.cos(Math.toRadians(endAngle));
    lastY = (top + bottom) * .5f + (bottom - top) / 2.f * (float) Math.sin(Math.toRadians(endAngle));
  }

  /**
   * Applies all recorded segments to the given destination path.
   */
  public void drawTo(Matrix matrix, Path destPath) {
    final int length = segments.size();
    for (int i = 0; i < length; i++) {
      Segment seg = segments.get(i);
      seg.apply(matrix, destPath);
    }
  }
}
