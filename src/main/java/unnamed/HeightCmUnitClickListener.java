/*
 * Switches the dialog to metric units and leaves the centimetre field focused and selected.
 */
package unnamed;

import android.text.Selection;
import android.view.View;

class HeightCmUnitClickListener implements View.OnClickListener {
    final WeightHeightDialog owner;

    HeightCmUnitClickListener(WeightHeightDialog owner) {
        this.owner = owner;
    }

    /**
     * The metric counterpart of EditorClickListener: cm and kg together, then the centimetre field
     * takes the focus with its text selected.
     */
    @Override
    public void onClick(View view) {
        // Height switches first, then weight, so both are metric before the field takes focus.
        owner.switchHeightToCm();
        owner.switchWeightToKg();
        owner.heightCmInput.requestFocus();
        // Also selected here, because requestFocus on a field that is already focused fires no
        // focus change, so HeightCmFocusListener would not select.
        Selection.selectAll(owner.heightCmInput.getText());
    }
}
