package unnamed;

import android.view.View;

/**
 * Toggles the owner's BMI scale, choosing the action by the current visibility of bmiViewLayout;
 * it keeps no state.
 */
class BmiSwitchClickListener implements View.OnClickListener {
    final ScrollLayoutHolder owner;

    BmiSwitchClickListener(ScrollLayoutHolder owner) {
        this.owner = owner;
    }

    /**
     * The arrow opens the BMI scale when it is closed and closes it when it is open.
     */
    @Override
    public void onClick(View v) {
        // GONE and INVISIBLE both count as closed, so either one leads to expandBmi.
        if (owner.bmiViewLayout.getVisibility() == View.VISIBLE) {
            owner.collapseBmi();
        } else {
            owner.expandBmi();
        }
    }
}
