package com.cylalor.thirtydaylib.views;

import unnamed.AnimatorEndListener;

/**
 * When the 200 ms scale-up animation ends, this starts a spring that eases the next button back
 * down.
 */
class SpringStartTask extends AnimatorEndListener {
    final CompleteDialogFragment owner;

    SpringStartTask(CompleteDialogFragment dialog) {
        owner = dialog;
    }

    @Override
    public void onEnd() {
        com.facebook.rebound.h spring = com.facebook.rebound.m.c().a();
        // Spring tension 100 and friction 3; the low friction lets the scale overshoot and wobble
        // before it settles.
        com.facebook.rebound.i springConfig = com.facebook.rebound.i.a(100.0, 3.0);
        spring.a(springConfig);
        spring.a(new ScaleSpringListener(this));
        // Moving the end value to 1.0 starts the motion that the listener turns into a scale.
        spring.c(1.0);
    }
}
