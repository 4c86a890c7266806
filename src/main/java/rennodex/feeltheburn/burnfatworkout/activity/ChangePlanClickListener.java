/*
 * Click handler that closes the plan-change screen through the activity's result-returning finish,
 * leaving the saved level untouched.
 */
package rennodex.feeltheburn.burnfatworkout.activity;

import android.view.View;

class ChangePlanClickListener implements View.OnClickListener {

    final ChangePlanActivity activity;

    ChangePlanClickListener(ChangePlanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finishWithResult();
    }
}
