/*
 * Forwards the tap to the owner's action listener; the listener is read at tap time, so one set
 * after the button was wired is still reached, and none set means nothing happens.
 */
package unnamed;

import android.view.View;

/** The information page's yearly button: buys the yearly plan. */
class FaqYearOptionClickListener implements View.OnClickListener {
    final ExerciseListAdapter2 owner;

    FaqYearOptionClickListener(ExerciseListAdapter2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.actionListener != null) {
            owner.actionListener.onPayYear();
        }
    }
}
