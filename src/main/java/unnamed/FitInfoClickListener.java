/*
 * Sends a tap on the Google Fit row to ScrollLayoutHolder.onFitSwitchClick; the switch itself is
 * not touched here.
 */
package unnamed;

import android.view.View;

class FitInfoClickListener implements View.OnClickListener {
    final ScrollLayoutHolder owner;

    FitInfoClickListener(ScrollLayoutHolder owner) {
        this.owner = owner;
    }

    /**
     * The Google Fit row: its switch turns as the sign-in or sign-out ends.
     */
    @Override
    public void onClick(View v) {
        owner.onFitSwitchClick();
    }
}
