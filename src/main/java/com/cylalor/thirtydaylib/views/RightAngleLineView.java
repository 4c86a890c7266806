/*
 * Draws an L-shaped line inside its own box, with optional filled dots on the box's corners. The
 * constructor fixes the dots, the elbow corner, the stroke width and the layout size. onDraw works
 * out the corner points again from the current size on every draw. setChecked switches the colour
 * and repaints. A tap goes through onClick to the listener given to setOnBarClickListener, and
 * release drops that listener.
 */
package com.cylalor.thirtydaylib.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.cylalor.thirtydaylib.R;

/**
 * A line with one right angle that joins a trouble-zone label to the body picture. It fills a width x height
 * box: the two arms meet at the box's corner given by elbowCorner (0 top left, 1 top right, 2 bottom right,
 * 3 bottom left) and a dot marks each corner whose flag is set. Checked, it takes the primary colour. A tap
 * reports the view's tag (the id of its label) to the listener.
 */
public class RightAngleLineView extends View implements View.OnClickListener {
    /**
     * Indexed clockwise from the top left, in the same order as the corners array in onDraw, so
     * dots[i] puts a dot on corners[i].
     */
    private final boolean[] dots;
    private final int elbowCorner;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean checked;
    private OnLineClickListener listener;

    public interface OnLineClickListener {
        void onLineClick(int id);
    }

    public RightAngleLineView(Context context, boolean dotTopLeft, boolean dotTopRight, boolean dotBottomRight,
                              boolean dotBottomLeft, int width, int height, boolean checked, int elbowCorner) {
        super(context);
        this.dots = new boolean[]{dotTopLeft, dotTopRight, dotBottomRight, dotBottomLeft};
        this.elbowCorner = elbowCorner;
        this.checked = checked;
        // The stroke is 2 dp in pixels; at density 3 it is 6 px, and onDraw takes twice that, 12
        // px, as its corner inset and dot radius.
        paint.setStrokeWidth(context.getResources().getDisplayMetrics().density * 2);
        // Absolute values with a floor of 1 px keep the layout size valid for negative or zero
        // input; width -40 and height 0 give a 40 x 1 view.
        setLayoutParams(new ViewGroup.LayoutParams(Math.max(1, Math.abs(width)), Math.max(1, Math.abs(height))));
        setOnClickListener(this);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public void setOnBarClickListener(OnLineClickListener listener) {
        this.listener = listener;
    }

    public void release() {
        listener = null;
        setOnClickListener(null);
    }

    @Override
    public void onClick(View v) {
        // A tap does nothing without a listener or when the tag is not an Integer.
        if (listener != null && getTag() instanceof Integer) {
            listener.onLineClick((Integer) getTag());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // r is both the inset of each corner point and the dot radius, so a full dot fits inside
        // the view at every corner.
        float r = paint.getStrokeWidth() * 2;
        float[][] corners = {{r, r}, {getWidth() - r, r}, {getWidth() - r, getHeight() - r}, {r, getHeight() - r}};
        // "& 3" wraps the index into 0..3, so before and after are the corners on either side of
        // the elbow; elbowCorner 1 (top right) gives before 0 and after 2, a line along the top
        // and down the right side, while elbowCorner 0 gives before 3 (bottom left).
        float[] elbow = corners[elbowCorner & 3];
        float[] before = corners[(elbowCorner + 3) & 3];
        float[] after = corners[(elbowCorner + 1) & 3];
        // The colour is looked up on each draw, which is why setChecked only needs invalidate.
        paint.setColor(ContextCompat.getColor(getContext(), checked ? R.color.td_colorPrimary : R.color.td_gray));
        paint.setStyle(Paint.Style.STROKE);
        // The Path is reused across draws; without the reset, each draw would add to the segments
        // of earlier ones.
        path.reset();
        path.moveTo(before[0], before[1]);
        path.lineTo(elbow[0], elbow[1]);
        path.lineTo(after[0], after[1]);
        canvas.drawPath(path, paint);
        // The dots are filled with the same colour as the line and drawn over its ends.
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < 4; i++) {
            if (dots[i]) {
                canvas.drawCircle(corners[i][0], corners[i][1], r, paint);
            }
        }
    }
}
