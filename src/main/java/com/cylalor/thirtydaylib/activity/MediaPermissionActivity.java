/*
 * Base for activities that carry on once a media permission step completes: onPermissionResult
 * ignores both of its arguments and always calls the subclass's onPermissionGranted.
 */
package com.cylalor.thirtydaylib.activity;

import com.cylalor.thirtydaylib.base.BaseActivity;
import com.cylalor.thirtydaylib.utils.UserPrefs;

import unnamed.PermissionHelper;

public abstract class MediaPermissionActivity extends BaseActivity {
  private PermissionHelper permissionCallback;

  protected abstract void onPermissionGranted();

  public void onPermissionResult(String message, boolean required) {
    this.onPermissionGranted();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    if (this.permissionCallback != null) {
      // When a helper is present, the first-time flag is cleared before the result is handed on.
      UserPrefs.setPrefBoolean(this, "first_time_ask_permission", false);
      this.permissionCallback.onRequestPermissionsResult(requestCode, permissions, grantResults);
      // the callback is never assigned, so this branch cannot be reached
      throw null;
    } else {
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }
}
