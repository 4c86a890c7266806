/*
 * Final step of the message layout's auto-dismiss: when the slide-out ends, it hides the layout
 * and calls onDismissed if a callback was given.
 */
package com.cylalor.thirtydaylib.views;

import android.animation.Animator;
import android.view.View;

class DismissEndListener extends AutoDismissMessageLayout.EmptyAnimatorListener{
    final SlideUpListener owner;

    DismissEndListener(SlideUpListener owner) {
        owner.layout.super();
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.layout.setVisibility(View.GONE);
        if (owner.callback != null) {
            owner.callback.onDismissed();
        }
    }
}
