/*
 * Single-choice dialog handler that saves the chosen row as the user's gender (row 0 as 1, row 1
 * as 2). It then rebuilds the activity's list and notifies its adapter.
 */
package rennodex.feeltheburn.burnfatworkout.activity;

import android.content.DialogInterface;

import com.cylalor.thirtydaylib.utils.UserPrefs;

class FitLevelDialogListener implements DialogInterface.OnClickListener {

    final FitActivity activity;

    FitLevelDialogListener(FitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        UserPrefs.setUserGender(activity, i + 1);
        activity.refreshList();
        activity.adapter.notifyDataSetChanged();
        // A failed dismiss is only logged; the save and refresh have already run by then.
        try {
            dialogInterface.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
