package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.animation.Interpolator;

/**
 * An Interpolator that samples a path and maps an x fraction to the path's y value, with linear
 * interpolation between the samples.
 */
class PathInterpolator implements Interpolator {

  private final float[] xs;

  private final float[] ys;

  /**
   * Uses a cubic Bezier curve from (0, 0) to (1, 1) with the given control points.
   */
  PathInterpolator(float controlX0, float controlY0, float controlX1, float controlY1) {
    this(cubicPath(controlX0, controlY0, controlX1, controlY1));
  }

  PathInterpolator(Path path) {
    // Samples every 0.002 of path length. A straight diagonal of length about 1.414 gives 707 + 1
    // = 708 samples.
    float tolerance = .002f;
    PathMeasure pathMeasure = new PathMeasure(path, false);
    float length = pathMeasure.getLength();
    int count = (int) (length / tolerance) + 1;

    xs = new float[count];
    ys = new float[count];

    float[] positions = new float[2];
    for (int i = 0; i < count; i++) {
      // Dividing by count - 1 makes the last sample land exactly on the path's end.
      pathMeasure.getPosTan((i * length) / (count - 1), positions, null);
      xs[i] = positions[0];
      ys[i] = positions[1];
    }
  }

  private static Path cubicPath(float controlX0, float controlY0, float controlX1, float controlY1) {
    Path path = new Path();
    path.moveTo(0, 0);
    path.cubicTo(controlX0, controlY0, controlX1, controlY1, 1f, 1f);
    return path;
  }

  @Override public float getInterpolation(float x) {
    // Return early at the extremes.
    if (x <= 0f) {
      return 0f;
    } else if (x >= 1f) {
      return 1f;
    }

    int startIndex = 0;
    int endIndex = xs.length - 1;
    // Binary search for the samples around x. It needs xs to be nondecreasing, which means the
    // path must not move backward in x.
    while (endIndex - startIndex > 1) {
      int midIndex = (startIndex + endIndex) / 2;
      if (x < xs[midIndex]) {
        endIndex = midIndex;
      } else {
        startIndex = midIndex;
      }
    }

    float xRange = xs[endIndex] - xs[startIndex];
    // Two samples with equal x would divide by zero, so the start y is returned.
    if (xRange == 0) {
      return ys[startIndex];
    }

    float tInRange = x - xs[startIndex];
    float fraction = tInRange / xRange;

    float startY = ys[startIndex];
    float endY = ys[endIndex];
    return startY + (fraction * (endY - startY));
  }
}
