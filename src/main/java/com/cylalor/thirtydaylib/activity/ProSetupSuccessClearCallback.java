/*
 * When the check animation ends, clears it and posts a 200 ms delayed ProSetupSuccessDelayRunnable
 * that ends the success sequence.
 */
package com.cylalor.thirtydaylib.activity;

import android.os.Handler;

import unnamed.AnimationCallback;

class ProSetupSuccessClearCallback extends AnimationCallback {
  final ProSetupSuccessActivity activity;

  ProSetupSuccessClearCallback(ProSetupSuccessActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFinish() {
    (new Handler()).postDelayed(new ProSetupSuccessDelayRunnable(this), 200L);
    this.activity.checkImage.clearAnimation();
  }
}
