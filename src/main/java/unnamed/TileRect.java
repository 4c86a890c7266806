/*
 * Particle frame template: drawFrame always updates state from the progress fraction first, then
 * draws, so subclasses draw the current state.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class TileRect implements Particle {
    public void drawFrame(Canvas canvas, Paint paint, float percent) {
        this.onUpdate(percent);
        this.onDraw(canvas, paint);
    }

    protected abstract void onUpdate(float percent);

    protected abstract void onDraw(Canvas canvas, Paint paint);
}
