/*
 * Handles the end of a ProSetupSuccessActivity animation. When animationCount is 1, it fades in
 * the check and clears the line container's animation. Otherwise it instantly shifts all three
 * white lines left by lineWidth, shows the container at full opacity and starts the pencil's move
 * to the third line.
 */
package com.cylalor.thirtydaylib.activity;

import android.view.View;

import unnamed.AnimationCallback;

class ProSetupSuccessAnimCallback extends AnimationCallback {
  final ProSetupSuccessActivity activity;

  ProSetupSuccessAnimCallback(ProSetupSuccessActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFinish() {
    if (this.activity.animationCount == 1) {
      this.activity.fadeInCheck();
      this.activity.lineContainer.clearAnimation();
    } else {
      this.activity.whiteLine1.animate().translationXBy(-this.activity.lineWidth).setDuration(0L).start();
      this.activity.whiteLine2.animate().translationXBy(-this.activity.lineWidth).setDuration(0L).start();
      this.activity.whiteLine3.animate().translationXBy(-this.activity.lineWidth).setDuration(0L).start();
      this.activity.lineContainer.setVisibility(View.VISIBLE);
      this.activity.lineContainer.setAlpha(1.0F);
      this.activity.animatePencilToThirdLine();
    }

  }
}
