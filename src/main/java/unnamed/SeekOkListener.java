/*
 * Reads the dialog's value at the moment OK is pressed, so the last seek position is what gets
 * reported. With no listener set, the value is dropped.
 */
package unnamed;

import android.content.DialogInterface;

/** The seek dialog's OK button: hands the chosen value to the dialog's listener. */
class SeekOkListener implements DialogInterface.OnClickListener {
    final SeekDialogFragment dialog;

    SeekOkListener(SeekDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (dialog.listener != null) {
            dialog.listener.onValueSelected(dialog.value);
        }
    }
}
