/*
 * Clears the owner's modified flag when the new value matches the stored value for key.
 */
package unnamed;

import android.text.TextUtils;

class ValueChangeCallback implements StringCallback {
  final String key;
  final PreferenceOwner owner;

  ValueChangeCallback(PreferenceOwner owner, String key) {
    this.owner = owner;
    this.key = key;
  }

  @Override
  public void onValueChanged(String value) {
    // TextUtils.equals treats two nulls as equal; a mismatch leaves the flag as it is, and nothing
    // here sets it to true.
    if (TextUtils.equals(owner.target.getValue(key), value)) {
      owner.target.modified = false;
    }
  }

}
