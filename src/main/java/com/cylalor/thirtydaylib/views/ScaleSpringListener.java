package com.cylalor.thirtydaylib.views;

/**
 * Drives the next button's scale from the spring's current value; the button is reached through
 * the start task's owning dialog.
 */
class ScaleSpringListener extends com.facebook.rebound.SimpleSpringListener {
    final SpringStartTask owner;

    ScaleSpringListener(SpringStartTask startTask) {
        owner = startTask;
    }

    @Override
    public void onSpringUpdate(com.facebook.rebound.Spring spring) {
        // Scales the button from 1.1 back down to 1.0 as the spring settles.
        float value = 1.1f - (float) spring.getCurrentValue() * 0.1f;
        // With the spring at 0 the scale is 1.1, and at 1.0 it is 1.0, so both axes shrink back
        // together.
        owner.owner.nextButton.setScaleX(value);
        owner.owner.nextButton.setScaleY(value);
    }
}
