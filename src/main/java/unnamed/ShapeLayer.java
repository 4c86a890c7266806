/*
 * Draws a layer that is a solid rectangle of the model's colour and size. The four corners of the
 * rectangle are mapped through the parent matrix and filled as a path. Fill alpha combines the
 * parent alpha, the colour's own alpha and the transform's opacity percentage. Reported bounds are
 * the same rectangle mapped by boundsMatrix. A colour-filter value callback is wrapped in an
 * AnimatableValue and applied to the paint on each draw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;

public class ShapeLayer extends BaseLayer {
    private BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;
    private final LayerModel layerModel;
    private final Path path = new Path();
    private final Paint paint = new LayerPaint();
    /**
     * Four x,y corner pairs, reused on every draw so drawing allocates nothing.
     */
    private final float[] points = new float[8];
    private final RectF rect = new RectF();

    ShapeLayer(LottieDrawable lottieDrawable, LayerModel layerModel) {
        super(lottieDrawable, layerModel);
        this.layerModel = layerModel;
        // The paint starts fully transparent; drawLayer sets the real alpha before each fill.
        this.paint.setAlpha(0);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(layerModel.getSolidColor());
    }

    @Override
    public void getBounds(RectF rect, Matrix parentMatrix, boolean applyParents) {
        super.getBounds(rect, parentMatrix, applyParents);
        // Whatever the base call wrote into rect is replaced by the solid rectangle mapped through
        // boundsMatrix.
        this.rect.set(0.0f, 0.0f, this.layerModel.getSolidWidth(), this.layerModel.getSolidHeight());
        this.boundsMatrix.mapRect(this.rect);
        rect.set(this.rect);
    }

    @Override
    public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        int backgroundAlpha = Color.alpha(this.layerModel.getSolidColor());
        // A fully transparent colour returns before the paint or path is touched.
        if (backgroundAlpha == 0) {
            return;
        }
        // A missing opacity counts as 100. For example, parent 255, colour alpha 128 and opacity
        // 50 give 1 × (0.502 × 0.5) × 255 ≈ 64. Parent 200 with an opaque colour at 100 gives 200.
        int alpha = (int) (parentAlpha / 255.0f
                * (backgroundAlpha / 255.0f * (this.transform.getOpacity() == null ? 100 : ((Integer) this.transform.getOpacity().getValue()).intValue()) / 100.0f) * 255.0f);
        this.paint.setAlpha(alpha);
        if (this.colorFilterAnimation != null) {
            this.paint.setColorFilter(this.colorFilterAnimation.getValue());
        }
        // At alpha 0 no path is built or drawn, though alpha and filter are already set on the
        // paint.
        if (alpha > 0) {
            this.points[0] = 0.0f;
            this.points[1] = 0.0f;
            this.points[2] = this.layerModel.getSolidWidth();
            this.points[3] = 0.0f;
            this.points[4] = this.layerModel.getSolidWidth();
            this.points[5] = this.layerModel.getSolidHeight();
            this.points[6] = 0.0f;
            this.points[7] = this.layerModel.getSolidHeight();
            // Maps the corners in place into canvas coordinates, so the canvas itself is never
            // transformed.
            parentMatrix.mapPoints(this.points);
            this.path.reset();
            // Traces (0,0), (w,0), (w,h) and (0,h), then returns to the first corner and closes
            // the path.
            this.path.moveTo(this.points[0], this.points[1]);
            this.path.lineTo(this.points[2], this.points[3]);
            this.path.lineTo(this.points[4], this.points[5]);
            this.path.lineTo(this.points[6], this.points[7]);
            this.path.lineTo(this.points[0], this.points[1]);
            this.path.close();
            canvas.drawPath(this.path, this.paint);
        }
    }

    @Override
    public <T> void addValueCallback(T property, ValueCallback<T> callback) {
        super.addValueCallback(property, callback);
        // Only the COLOR_FILTER key, compared by identity, gets extra handling here; a null
        // callback drops the filter animation.
        if (property == LottieProperty.COLOR_FILTER) {
            if (callback == null) {
                this.colorFilterAnimation = null;
            } else {
                this.colorFilterAnimation = new AnimatableValue<>(callback);
            }
        }
    }
}
