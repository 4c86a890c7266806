package unnamed;

import android.view.View;

/**
 * Same action as the row listener: a tap on the edit icon calls the owner's showInputDialog with
 * 1. It holds no state.
 */
class BmiEditClickListener implements View.OnClickListener {
    final ScrollLayoutHolder owner;

    BmiEditClickListener(ScrollLayoutHolder owner) {
        this.owner = owner;
    }

    /**
     * The BMI edit icon: the weight and height input, with the focus on the height.
     */
    @Override
    public void onClick(View v) {
        owner.showInputDialog(1);
    }
}
