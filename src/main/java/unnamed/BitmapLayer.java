/*
 * Lottie layer that draws one image asset, looked up by the layer model's reference id and scaled
 * by Utils.dpScale. drawLayer and getBounds both size the bitmap as its pixel size times that
 * scale, so the drawn area and the reported bounds agree. A color-filter value callback passed to
 * addValueCallback installs an animation. Each draw applies that animation's current value to the
 * layer's paint.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;

public class BitmapLayer extends BaseLayer {
    private final Paint paint = new LPaint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Rect srcRect = new Rect();
    private final Rect dstRect = new Rect();

    private BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

    BitmapLayer(LottieDrawable lottieDrawable, LayerModel layerModel) {
        super(lottieDrawable, layerModel);
    }

    @Override
    public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // A missing or recycled bitmap draws nothing instead of reaching drawBitmap.
        Bitmap b = getBitmap();
        if (b == null || b.isRecycled()) {
            return;
        }
        float densityScale = Utils.dpScale();
        paint.setAlpha(parentAlpha);
        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.getValue());
        }
        // save and restore keep the parent matrix from carrying over to later drawing on the same
        // canvas.
        canvas.save();
        canvas.concat(parentMatrix);
        srcRect.set(0, 0, b.getWidth(), b.getHeight());
        // Example: a 100×50 bitmap with a scale of 2 maps to a 200×100 destination. The int casts
        // drop any fractional size.
        dstRect.set(0, 0, (int) (b.getWidth() * densityScale), (int) (b.getHeight() * densityScale));
        canvas.drawBitmap(b, srcRect, dstRect, paint);
        canvas.restore();
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParentMatrix) {
        super.getBounds(outBounds, parentMatrix, applyParentMatrix);
        Bitmap bitmap = getBitmap();
        if (bitmap != null) {
            outBounds.set(0, 0, bitmap.getWidth() * Utils.dpScale(), bitmap.getHeight() * Utils.dpScale());
            boundsMatrix.mapRect(outBounds);
        }
    }

    private Bitmap getBitmap() {
        String bitmapFileName = layerModel.getRefId();
        return lottieDrawable.getImageAsset(bitmapFileName);
    }

    @Override
    public <T> void addValueCallback(T property, ValueCallback<T> callback) {
        super.addValueCallback(property, callback);
        // The key is matched by identity against COLOR_FILTER, and a null callback removes the
        // animation.
        if(property == LottieProperty.COLOR_FILTER) {
            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                colorFilterAnimation = new ValueCallbackKeyframeAnimation<>(callback);
            }
        }
    }
}
