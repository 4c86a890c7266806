/*
 * Delayed step posted by ProSetupSuccessClearCallback; it reaches the activity through that
 * callback and calls onAnimationEnd.
 */
package com.cylalor.thirtydaylib.activity;

class ProSetupSuccessDelayRunnable implements Runnable {
  final ProSetupSuccessClearCallback clearCallback;

  ProSetupSuccessDelayRunnable(ProSetupSuccessClearCallback clearCallback) {
    this.clearCallback = clearCallback;
  }

  @Override
  public void run() {
    this.clearCallback.activity.onAnimationEnd();
  }
}
