/*
 * Animated sprite that rises from the bottom of a bounding rect. It drifts left, spins, and slows
 * under a growing sway term, then restarts at the bottom with a new random image. create picks a
 * random start x, heading and size. onUpdate moves the point and rebuilds the matrix as a rotation
 * followed by a translation, and onDraw paints the current bitmap through that matrix. Leaving the
 * bounds calls resetPosition, which returns the sprite to its original start y.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

public class FloatingImage extends TileRect {
    private Bitmap bitmap;
    private com.obrobex.funnyad.effects.BitmapProvider imageSource;

    private final com.obrobex.funnyad.effects.RandomGenerator random;
    private Matrix matrix;

    private final Point position;
    private Rect bounds;
    private float swayPhase = 0f;

    private float angle;
    private float size;
    private int rotation = 0;

    private int startY;
    private Context context;

    FloatingImage(final com.obrobex.funnyad.effects.RandomGenerator random,
                  com.obrobex.funnyad.effects.BitmapProvider imageSource,
                  final Point position,
                  final float angle,
                  final float size,
                  final Rect bounds, Context context) {
        this.random = random;
        this.position = position;
        this.angle = angle;
        this.size = size;
        this.context = context;
        this.startY = position.y;
        this.imageSource = imageSource;
        this.bounds = bounds;

        loadBitmap();
    }

    public static FloatingImage create(final com.obrobex.funnyad.effects.BitmapProvider imageSource, final Rect bounds, Context context) {
        final com.obrobex.funnyad.effects.RandomGenerator rnd = new com.obrobex.funnyad.effects.RandomGenerator();
        // Example: a width of 1000 and a draw of 500 give x = 0.6*500 + 0.2*1000 = 500. y starts
        // at the rect's height, which is the bottom edge.
        final Point position = new Point((int) (0.6 * rnd.getRandom(bounds.width()) + 0.2 * bounds.width()), bounds.height());// 在左右边沿内移动
        // The heading is in radians around π/2. A draw of 12.5 gives 0.05 + π/2 − 0.05 = π/2, so
        // sin is 1 and the motion is straight up.
        final float angle = rnd.getRandom(25.0F) / 25.0F * 0.1F + (float) Math.PI / 2 - 0.05F;
        // 更改大小
        final float size = com.obrobex.funnyad.effects.DisplayUtils.dp2px(context, rnd.getRandom(2.0F, 4.0F)) / 2;

        return new FloatingImage(rnd, imageSource, position, angle, size, bounds, context);
    }

    private void loadBitmap() {
        int count = imageSource.getCount();
        int index = (int) random.getRandom(0.0F, count);
        matrix = new Matrix();
        bitmap = imageSource.getBitmap(index);
    }

    private void resetPosition(final int maxWidth) {
        // 更新位置
        position.x = (int) (0.6 * random.getRandom(maxWidth) + 0.2 * maxWidth);// 在左右边沿内重置
        position.y = startY;
        swayPhase = 0f;

        // 重新加载
        loadBitmap();

        this.angle = random.getRandom(25.0F) / 25.0F * 0.1F + (float) Math.PI / 2 - 0.05F;
    }

    private void updatePosition() {
        double sin = Math.sin(angle);
        // sin was taken before this jitter, so the new angle only affects the next step.
        this.angle += random.getRandom(-25.0F, 25.0F) / 10000.0F;
        // With size 3 and sin 1, each step moves y up by (3 − 1.5·swayPhase²)·1.5 before int
        // truncation: 4.5 px at first, while x moves 1.8 px left. Beyond swayPhase ≈ 1.41, about
        // 71 steps, the sprite sinks until it reaches the bottom and resets.
        position.set((int) (position.x - size * 0.6), (int) (position.y - (size * sin - swayPhase * 1.5 * swayPhase) * 1.5));
        swayPhase += 0.02f;

        // 超出边界时重置
        if (!isInBounds(bounds.width(), bounds.height())) {
            resetPosition(bounds.width());
        }
    }

    private boolean isInBounds(final int maxWidth, final int maxHeight) {
        return position.x >= -1
                && position.x <= maxWidth
                && position.y >= -1
                && position.y < maxHeight;
    }

    @Override
    public void onDraw(final Canvas canvas, final Paint paint) {
        if (bitmap == null) {
            loadBitmap();
        }
        canvas.drawBitmap(bitmap, matrix, paint);
    }

    @Override
    protected void onUpdate(float elapsed) {
        updatePosition();
        matrix.reset();
        // rotation drops one degree per update. postRotate turns about the origin, so the bitmap
        // spins around its top-left corner before it is translated.
        rotation--;
        matrix.postRotate(rotation);
        matrix.postTranslate(position.x, position.y);
    }
}
