/*
 * Reads the adapter's pageCount at click time: 1 calls onPayMonth, and any other value, 0
 * included, calls onPayYear. With no action listener the click is dropped.
 */
package unnamed;

import android.view.View;

/** The plans page's pay button: buys the plan selected there (pageCount 1 is monthly, 0 yearly). */
class PayButtonClickListener implements View.OnClickListener {
    final ExerciseListAdapter2 owner;

    PayButtonClickListener(ExerciseListAdapter2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.actionListener == null) {
            return;
        }
        if (owner.pageCount == 1) {
            owner.actionListener.onPayMonth();
        } else {
            owner.actionListener.onPayYear();
        }
    }
}
