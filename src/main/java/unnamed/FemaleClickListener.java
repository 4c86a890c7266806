/*
 * Handles the female choice in the profile dialog: it logs the tap to analytics and to the debug
 * log, stores the gender index, and redraws the gender choice.
 */
package unnamed;

import android.view.View;
import com.obrobex.firebase_analytics.FirebaseEventLogger;

class FemaleClickListener implements View.OnClickListener {
    final ProfileDialogFragment owner;

    FemaleClickListener(ProfileDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        FirebaseEventLogger.logCustomEvent(owner.activity, "性别出生年月输入对话框", "点击性别-FEMALE");
        DebugLog.log(owner.activity, "性别出生年月输入对话框-点击性别-FEMALE");
        // Index 2 stands for female, the result page's default gender.
        owner.genderIndex = 2;
        // This must follow the assignment, because the redraw reads genderIndex.
        owner.updateGenderSelection();
    }
}
