/*
 * Animation end hook that moves the success sequence on by moving the first red line of
 * ProSetupSuccessActivity.
 */
package com.cylalor.thirtydaylib.activity;

import unnamed.AnimationCallback;

class ProSetupSuccessStepCallback extends AnimationCallback {
  final ProSetupSuccessActivity activity;

  ProSetupSuccessStepCallback(ProSetupSuccessActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFinish() {
    this.activity.moveRedLine1();
  }
}
