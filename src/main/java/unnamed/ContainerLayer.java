/*
 * A layer that hands drawing, bounds and key-path lookups to one ContentGroup built from the layer
 * model's shapes under the name "__container". The constructor builds the group. getBounds,
 * drawLayer and resolveKeyPath each delegate to it, so the layer itself draws nothing directly.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

import java.util.Collections;
import java.util.List;

/**
 * Layer that draws a single content group built from the layer's shapes.
 */
public class ContainerLayer
    extends BaseLayer {
  private final ContentGroup contentGroup;

  ContainerLayer(com.airbnb.lottie.E lottieDrawable, LayerModel layerModel) {
    super(lottieDrawable, layerModel);
    ShapeGroup shapeGroup = new ShapeGroup("__container", layerModel.getShapes(), false);
    contentGroup = new ContentGroup(lottieDrawable, this, shapeGroup);

    // Both lists passed to setContents are empty.
    contentGroup.setContents(Collections.emptyList(), Collections.emptyList());
  }

  @Override public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
    // The base bounds are computed first; the group then measures itself with boundsMatrix, which
    // BaseLayer supplies.
    super.getBounds(outBounds, parentMatrix, applyParents);
    contentGroup.getBounds(outBounds, boundsMatrix, applyParents);
  }

  @Override void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    // The parent matrix and alpha reach the group unchanged.
    contentGroup.draw(canvas, parentMatrix, parentAlpha);
  }

  @Override
  protected void resolveKeyPath(KeyPath keyPath, int depth, List<KeyPath> accumulator,
      KeyPath currentPartialKeyPath) {
    contentGroup.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath);
  }
}
