/*
 * The next button of WeightHeightDialog: it passes the two input values to the listener, then
 * calls refreshSafely.
 */
package unnamed;

import android.view.View;

class DialogNextClickListener implements View.OnClickListener {
    final WeightHeightDialog owner;

    DialogNextClickListener(WeightHeightDialog owner) {
        this.owner = owner;
    }

    /**
     * Hands on the entered weight in pounds and height in centimetres, then closes; the listener
     * keeps positive values only.
     */
    @Override
    public void onClick(View view) {
        if (owner.listener != null) {
            // Weight is read before height, and both are read only when a listener is set.
            owner.listener.onValuesChanged(owner.readWeightInput(), owner.readHeightValue());
        }
        owner.refreshSafely();
    }
}
