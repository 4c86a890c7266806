/*
 * Chains the success animation: when the preceding animation finishes, it fades out the line
 * container of ProSetupSuccessActivity.
 */
package com.cylalor.thirtydaylib.activity;

import unnamed.AnimationCallback;

class ProSetupSuccessFinishCallback extends AnimationCallback {
  final ProSetupSuccessActivity activity;

  ProSetupSuccessFinishCallback(ProSetupSuccessActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFinish() {
    this.activity.fadeOutLineContainer();
  }
}
