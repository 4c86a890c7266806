/*
 * Draws a square countdown ring whose angle comes from wall-clock time. updateAngle turns the
 * milliseconds since startTime into a negative sweepAngle through degreesPerMs. Each onDraw paints
 * the ring for the current angle, then computes the angle for the next frame. The forward or
 * reverse layout is chosen by direction, and both layouts reset one shared Paint step by step, so
 * the order of the settings matters. Nothing in this class requests a redraw, so frames advance
 * only when the view is invalidated from outside.
 */
package com.cylalor.thirtydaylib.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Shader.TileMode;
import android.view.View;

import com.cylalor.thirtydaylib.utils.TypefaceManager;

public class CircleCountdownView extends View {
    private float sweepAngle; // 当前转到的角度
    private float dotOffset;
    private float density;

    private float degreesPerMs;
    private long startTime;
    private int size;
    private int color;
    private float dotRadius;
    private Context context;

    private Paint paint = null;
    private CountProvider countProvider;
    private String countText = "";
    private boolean showText = true;
    /**
     * When false, updateAngle returns early and the ring stays at its last angle.
     */
    public boolean running = true;

    /**
     * A value of 1 selects drawForwardRing; any other value, including the default 0, selects
     * drawReverseRing.
     */
    private int direction = 0;

    /**
     * Only this constructor sets size, the dp insets and the Paint, and drawing needs all three;
     * with density 2, dotOffset is 10 px and dotRadius is 8 px.
     */
    public CircleCountdownView(Context context, int width, int color) {
        this(context);
        this.context = context;
        this.size = width;
        density = context.getResources().getDisplayMetrics().density;

        dotOffset = 5 * density;
        dotRadius = 4 * density;
        this.color = color;
        paint = new Paint();
        paint.setColor(this.color);
        paint.setAntiAlias(true);// 取消锯齿
    }

    public CircleCountdownView(Context context) {
        super(context);
    }

    private void drawForwardRing(Canvas canvas) {
        paint.setStrokeWidth(density * 2);
        paint.setStyle(Style.STROKE); // 线勾勒出外形
        paint.setColor(Color.parseColor("#b9b9b9"));
        // Arcs sit in a rect inset by 1.2 × dotRadius; Android arc angles start at 3 o'clock and
        // grow clockwise, so subtracting 90 moves the ring's 12-o'clock angle into arc space.
        canvas.drawArc(
                new RectF(dotRadius * 1.2f, dotRadius * 1.2f, size - dotRadius * 1.2f,
                        size - dotRadius * 1.2f), sweepAngle - 90, -sweepAngle - 356, false,
                paint); // 进度
        // 绘制年轮线末尾
        paint.setStyle(Style.FILL); // 实心填充
        // Dot-path points use x = c + r·sin(a) and y = c - r·cos(a), with a measured clockwise
        // from 12 o'clock and c = size / 2 in integer division; for size 200 and density 2, r = 90
        // and a = 4° gives about (106, 10).
        double dx = (size / 2 + (size / 2 - dotOffset) * Math.sin(4 * Math.PI / 180));
        double dy = (size / 2 - (size / 2 - dotOffset) * Math.cos(4 * Math.PI / 180));
        canvas.drawCircle((float) dx, (float) dy, density * 1, paint);

        // 绘制带着圆点的年轮
        paint.setColor(color);
        paint.setStyle(Style.STROKE); // 线勾勒出外形
        canvas.drawArc(
                new RectF(dotRadius * 1.2f, dotRadius * 1.2f, size - dotRadius * 1.2f,
                        size - dotRadius * 1.2f), 266, sweepAngle + 1, false, paint);// 进度，加1度
        paint.setStyle(Style.FILL); // 实心填充
        double dx11 = (size / 2 + (size / 2 - dotOffset) * Math.sin(356 * Math.PI / 180));
        double dy11 = (size / 2 - (size / 2 - dotOffset) * Math.cos(356 * Math.PI / 180));
        canvas.drawCircle((float) dx11, (float) dy11, density * 1, paint);

        paint.setStrokeWidth(0);
        // 绘制文字跳动小球和数字
        double dx2 = (size / 2 + (size / 2 - dotOffset) * Math.sin(sweepAngle * Math.PI / 180));
        double dy2 = (size / 2 - (size / 2 - dotOffset) * Math.cos(sweepAngle * Math.PI / 180));
        canvas.drawCircle((float) dx2, (float) dy2, dotRadius, paint);

        if (countProvider != null) {
            countText = String.valueOf(countProvider.getCount());
        }
        // 利用字体库绘制文字
        paint.setTypeface(TypefaceManager.getInstance().getTypeface(context));
        paint.setTextSize(50 * density);
        paint.setTextAlign(Align.CENTER);
        float widthMarginLeft = paint.measureText(countText);
        FontMetrics fm = paint.getFontMetrics();
        paint.setStyle(Style.FILL); // 实心填充
        // The baseline offset -(bottom + top) / 2 centres the glyphs vertically: top -40 and
        // bottom 10 put the baseline 15 px below the centre.
        canvas.drawText(countText, size / 2f, size / 2f - (fm.bottom + fm.top) / 2, paint);// 中间的数字

        paint.setTextSize(paint.getTextSize() * 0.7f);
        canvas.drawText("\"", size / 2f + widthMarginLeft / 2, size / 2f, paint);

        // The angle is recomputed after drawing, so each frame shows the angle computed by the
        // previous draw.
        updateAngle();
    }

    /**
     * 逆序
     */
    private void drawReverseRing(Canvas canvas) {
        // The shader is cleared first because the previous frame's gradient is still set on the
        // shared Paint.
        paint.setStrokeWidth(density * 4);
        paint.setShader(null);
        paint.setStyle(Style.STROKE); // 线勾勒出外形
        paint.setColor(Color.parseColor("#00000000"));
        canvas.drawArc(
                new RectF(dotRadius * 1.2f, dotRadius * 1.2f, size - dotRadius * 1.2f,
                        size - dotRadius * 1.2f), -86,
                356 - 4, false, paint);// 绘制全背景圈
        paint.setStyle(Style.FILL); // 实心填充

        double dx = (size / 2 + (size / 2 - dotOffset) * Math.sin(-4 * Math.PI / 180));
        double dy = (size / 2 - (size / 2 - dotOffset) * Math.cos(-4 * Math.PI / 180));
        canvas.drawCircle((float) dx, (float) dy, density * 1, paint);
        // 绘制带着圆点的渐变年轮
        Shader mShader = new LinearGradient(0, 0, size, size, 0xFFFFD46A, 0xFFFF4E5E,
                TileMode.MIRROR);
        paint.setShader(mShader);
        paint.setColor(color);
        paint.setStyle(Style.STROKE); // 线勾勒出外形
        // The arc starts at 12 o'clock, and negating the negative sweepAngle gives a clockwise
        // sweep; -120 draws a third of the ring.
        canvas.drawArc(
                new RectF(dotRadius * 1.2f, dotRadius * 1.2f, size - dotRadius * 1.2f,
                        size - dotRadius * 1.2f), 270,
                -sweepAngle, false, paint);// 进度
        paint.setStyle(Style.FILL); // 实心填充
        double dx11 = (size / 2 + (size / 2 - dotOffset) * Math.sin(360 * Math.PI / 180));
        double dy11 = (size / 2 - (size / 2 - dotOffset) * Math.cos(360 * Math.PI / 180));
        canvas.drawCircle((float) dx11, (float) dy11, density * 1, paint);

        paint.setStrokeWidth(0);

        if (showText) {
            if (countProvider != null) {
                countText = String.valueOf(countProvider.getCount());
            }
            paint.setShader(null);
            paint.setColor(color);
            paint.setTextSize(size / 2.5f);
            paint.setTextAlign(Align.CENTER);
            float widthMarginLeft = paint.measureText(countText);
            FontMetrics fm = paint.getFontMetrics();
            paint.setStyle(Style.FILL); // 实心填充
            canvas.drawText(countText, size / 2f, size / 2f - (fm.bottom + fm.top) / 2, paint);// 中间的数字

            paint.setTextSize(paint.getTextSize() * 0.7f);
            canvas.drawText("\"", size / 2f + widthMarginLeft / 2, size / 2f, paint);
        }

        updateAngle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (direction == 1) {
            drawForwardRing(canvas);
        } else {
            drawReverseRing(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The parent's measure specs are ignored and size × size is always reported, so a later
        // setWidth takes effect only at the next measure pass.
        setMeasuredDimension(size, size);
    }

    public void setCountChangeListener(CountProvider listener) {
        this.countProvider = listener;
    }

    public void setProgressDirection(int direction) {
        this.direction = direction;
    }

    /**
     * 是否显示数字
     *
     * @param show
     */
    public void setShowText(boolean show) {
        showText = show;
    }

    /**
     * 30 seconds gives 360 / 30000 = 0.012 degrees per ms. The 360f literal makes this a float
     * division, so 0 seconds yields infinity rather than an exception.
     */
    public void setSpeed(int seconds) {
        degreesPerMs = 360f / (seconds * 1000);
    }

    public void setWidth(int width) {
        this.size = width;
    }

    private void updateAngle() {
        if (!running) {
            return;
        }
        long passTime = System.currentTimeMillis() - startTime;
        sweepAngle = (-passTime * degreesPerMs);
    }

    public void setElapsedSeconds(int seconds) {
        // Backdates the start so the ring resumes partway: 10 seconds at 0.012 degrees per ms
        // gives -120. The long literal keeps seconds × 1000 from overflowing int.
        startTime = System.currentTimeMillis() - seconds * 1000L;
        updateAngle();
    }

    public interface CountProvider {
        int getCount();
    }

}
