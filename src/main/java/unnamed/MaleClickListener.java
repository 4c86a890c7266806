/*
 * Records a male selection in the profile dialog by logging an analytics event and a debug line,
 * setting genderIndex to 1 and refreshing the gender selection.
 */
package unnamed;

import android.view.View;
import com.obrobex.firebase_analytics.FirebaseEventLogger;

class MaleClickListener implements View.OnClickListener {
    final ProfileDialogFragment owner;

    MaleClickListener(ProfileDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        FirebaseEventLogger.logCustomEvent(owner.activity, "性别出生年月输入对话框","点击性别-MALE");
        DebugLog.log(owner.activity,"性别出生年月输入对话框-点击性别-MALE");
        // The index is set before updateGenderSelection runs so that the refresh sees the new
        // value.
        owner.genderIndex = 1;
        owner.updateGenderSelection();
    }
}
