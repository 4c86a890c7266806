/*
 * Switches the dialog's weight to kilograms and its height to centimetres, then readies the weight
 * field for typing.
 */
package unnamed;

import android.text.Selection;
import android.view.View;

class WeightKgClickListener implements View.OnClickListener {
    final WeightHeightDialog owner;

    WeightKgClickListener(WeightHeightDialog owner) {
        this.owner = owner;
    }

    /**
     * The metric counterpart of SelectAllOnClickListener: kg and cm together, then the weight field
     * takes the focus with its text selected.
     */
    @Override
    public void onClick(View view) {
        owner.switchWeightToKg();
        owner.switchHeightToCm();
        owner.weightInput.requestFocus();
        // The text is selected here as well, because requestFocus on a field that already has the
        // focus fires no focus change.
        Selection.selectAll(owner.weightInput.getText());
    }
}
