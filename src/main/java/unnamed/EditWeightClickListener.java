/*
 * A tap listener for the weight row that calls showInputDialog(0) on its ScrollLayoutHolder, which
 * opens the weight and height input.
 */
package unnamed;

import android.view.View;

class EditWeightClickListener implements View.OnClickListener {
    final ScrollLayoutHolder owner;

    EditWeightClickListener(ScrollLayoutHolder owner) {
        this.owner = owner;
    }

    /**
     * The weight row: the weight and height input, with the focus on the weight.
     */
    @Override
    public void onClick(View v) {
        owner.showInputDialog(0);
    }
}
