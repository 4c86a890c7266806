/*
 * The cancel button of WeightHeightDialog: it notifies the dialog's listener, then calls
 * refreshSafely.
 */
package unnamed;

import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {
    final WeightHeightDialog owner;

    DialogCancelClickListener(WeightHeightDialog owner) {
        this.owner = owner;
    }

    /**
     * Tells the listener before closing, because closing the view clears the listener.
     */
    @Override
    public void onClick(View view) {
        if (owner.listener != null) {
            owner.listener.onDialogCancelled();
        }
        owner.refreshSafely();
    }
}
