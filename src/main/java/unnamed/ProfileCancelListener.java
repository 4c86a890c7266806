/*
 * Reads owner.listener at click time, so a listener set after the dialog was built still hears the
 * cancel; with none set, the button only closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * ProfileDialogFragment's CANCEL button: reported as a cancel, as a cancel by back or outside is.
 */
class ProfileCancelListener implements DialogInterface.OnClickListener {
    final ProfileDialogFragment owner;

    ProfileCancelListener(ProfileDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (owner.listener != null) {
            owner.listener.onCancel();
        }
    }
}
