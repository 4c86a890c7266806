/*
 * On click, switches the owning dialog's height to inches and weight to pounds, then focuses the
 * feet field with all its text selected.
 */
package unnamed;

import android.text.Selection;
import android.view.View;

class EditorClickListener implements View.OnClickListener {
    final WeightHeightDialog owner;

    EditorClickListener(WeightHeightDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.switchHeightToIn();
        owner.switchWeightToLb();
        owner.heightFtInput.requestFocus();
        Selection.selectAll(owner.heightFtInput.getText());
    }
}
