/*
 * When the unlock's loading dialog is cancelled, such as by back, tells the owner the unlock
 * failed, passing false.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Cancelling the unlock's loading dialog gives up the unlock.
 */
class LoadingCancelListener implements DialogInterface.OnCancelListener {
    final UnlockDialogHelper owner;

    LoadingCancelListener(UnlockDialogHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        owner.onUnlockFailed(false);
    }
}
