/*
 * Second stage of the message layout's auto-dismiss: when the first animation ends, it waits 1.5
 * seconds, slides the layout to hiddenY over one second, then hands off to DismissEndListener.
 */
package com.cylalor.thirtydaylib.views;

import android.animation.Animator;

class SlideUpListener extends AutoDismissMessageLayout.EmptyAnimatorListener {
    final AutoDismissMessageLayout layout;
    final AutoDismissMessageLayout.DismissListener callback;

    SlideUpListener(AutoDismissMessageLayout layout, AutoDismissMessageLayout.DismissListener callback) {
        layout.super();
        this.layout = layout;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        layout.animate().setStartDelay(1500).translationY(layout.hiddenY).setDuration(1000).setListener(new DismissEndListener(this)).start();
    }
}
