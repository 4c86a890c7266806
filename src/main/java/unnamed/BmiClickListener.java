package unnamed;

import android.view.View;

/**
 * Passes a tap on the BMI row to its owner's input dialog, opened with the value 1, and keeps no
 * state of its own.
 */
class BmiClickListener implements View.OnClickListener {
    final ScrollLayoutHolder owner;

    BmiClickListener(ScrollLayoutHolder owner) {
        this.owner = owner;
    }

    /**
     * The BMI row: the weight and height input, with the focus on the height that BMI needs.
     */
    @Override
    public void onClick(View v) {
        owner.showInputDialog(1);
    }
}
