/*
 * On click, switches the dialog to lb and in units, focuses the weight field and selects all of
 * its text so that the next typing replaces it.
 */
package unnamed;

import android.text.Selection;
import android.view.View;

class SelectAllOnClickListener implements View.OnClickListener {
    final WeightHeightDialog host;

    SelectAllOnClickListener(WeightHeightDialog ctx) {
        this.host = ctx;
    }

    @Override
    public void onClick(View view) {
        host.switchWeightToLb();
        host.switchHeightToIn();
        host.weightInput.requestFocus();
        Selection.selectAll(host.weightInput.getText());
    }
}
