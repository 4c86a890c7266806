/*
 * A FrameLayout holding a LottieAnimationView that fills it. LottieViewUpdateListener receives
 * this view for each animation update, and progressListener is package-visible for that purpose.
 * setLottiePath loads the animation and setPlaying plays or pauses it.
 */
package com.obrobex.baseadlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * A Lottie animation from the app's assets, started and stopped on request, reporting its progress.
 */
public class LottieView extends FrameLayout {
    public final LottieAnimationView animationView;
    /**
     * Null until setProgressListener is called.
     */
    ProgressListener progressListener;

    public LottieView(Context context) {
        this(context, null);
    }

    public LottieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        animationView = new LottieAnimationView(context);
        // A missing or broken animation leaves the view empty instead of failing.
        animationView.setFailureListener(result -> result.printStackTrace());
        animationView.addAnimatorUpdateListener(new LottieViewUpdateListener(this));
        addView(animationView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The animation's file name below assets/. */
    public void setLottiePath(String assetName) {
        animationView.setAnimation(assetName);
    }

    public void setPlaying(boolean playing) {
        if (playing) {
            animationView.playAnimation();
        } else {
            // pauseAnimation keeps the current frame; a later setPlaying(true) calls playAnimation
            // again.
            animationView.pauseAnimation();
        }
    }

    public void setProgressListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    public interface ProgressListener {
        void onProgress(float progress);
    }
}
