/*
 * Lays out a dimmed full-size backdrop, a centred content frame and a Close button at the top end,
 * and routes taps on the backdrop and on the button to FunnyAd.AdListener. setContent puts one
 * content view into the frame. setEffects starts a looping animator whose progress each Effect
 * receives in dispatchDraw, so the effects are painted over the children. The animator stops when
 * effects are cleared or replaced and when the view leaves its window.
 */
package com.obrobex.funnyad.core;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.obrobex.funnyad.FunnyAd;
import com.obrobex.funnyad.effects.Effect;

import java.util.List;

/**
 * The fun ad's view: a dimmed backdrop (a tap dismisses), the ad content in the middle, a Close
 * button, and the effects drawn over it while it is attached.
 */
public class FunnyAdView extends FrameLayout {
    private final FrameLayout contentFrame;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Effect> effects;
    private ValueAnimator animator;
    /**
     * Progress of the current loop, from 0 to 1; every effect reads it on each draw.
     */
    private float percent;

    public FunnyAdView(Context context, final FunnyAd.AdListener listener) {
        super(context);
        setBackgroundColor(Color.argb(0xB0, 0, 0, 0));
        // FrameLayout skips its own drawing by default; clearing that flag keeps this view
        // drawing.
        setWillNotDraw(false);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDismiss();
            }
        });
        contentFrame = new FrameLayout(context);
        // Clickable, so the frame takes taps on the content and they never reach the backdrop's
        // dismiss listener.
        contentFrame.setClickable(true);
        addView(contentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClose();
            }
        });
        // Added after the content frame, so it lies on top of it and gets touches first.
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void setContent(View content) {
        // A null view, or one already in the frame, leaves the frame as it is.
        if (content == null || content.getParent() == contentFrame) {
            return;
        }
        // A view can have only one parent, so it is detached from its old one before being added
        // here.
        if (content.getParent() != null) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        contentFrame.removeAllViews();
        contentFrame.addView(content);
    }

    public void setEffects(List<Effect> effects) {
        this.effects = effects;
        if (animator != null) {
            // Any running loop is stopped first, so setting effects twice never leaves two
            // animators redrawing the view.
            animator.cancel();
            animator = null;
        }
        if (effects != null && !effects.isEmpty()) {
            // One loop lasts 3000 ms and repeats forever, e.g. halfway through a loop, at 1500 ms,
            // percent is 0.5.
            animator = ValueAnimator.ofFloat(0f, 1f);
            animator.setDuration(3000);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    percent = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the effects appear over the content and the button.
        super.dispatchDraw(canvas);
        if (effects != null) {
            for (Effect effect : effects) {
                effect.drawFrame(canvas, paint, percent);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
