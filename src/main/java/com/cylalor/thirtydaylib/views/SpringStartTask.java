/*
 * Runs when the next button's scale-up animation ends. It creates a rebound spring with tension
 * 100 and friction 3 and sets its end value to 1.0. ScaleSpringListener maps the spring's progress
 * onto the button's scale, bringing it from 1.1 back to 1.0.
 */
package com.cylalor.thirtydaylib.views;

import unnamed.AnimatorEndListener;

class SpringStartTask extends AnimatorEndListener {
    final CompleteDialogFragment owner;

    SpringStartTask(CompleteDialogFragment dialog) {
        owner = dialog;
    }

    @Override
    public void onEnd() {
        com.facebook.rebound.Spring spring = com.facebook.rebound.SpringSystem.create().createSpring();
        com.facebook.rebound.SpringConfig springConfig = com.facebook.rebound.SpringConfig.fromOrigamiTensionAndFriction(100.0, 3.0);
        spring.setSpringConfig(springConfig);
        spring.addListener(new ScaleSpringListener(this));
        spring.setEndValue(1.0);
    }
}
