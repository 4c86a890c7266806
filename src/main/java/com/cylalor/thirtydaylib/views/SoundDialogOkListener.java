/*
 * OK button handler: dismisses the owner's dialog only while it is showing, and prints and
 * swallows any exception. The resulting dismissal then reaches SoundDialogDismissListener.
 */
package com.cylalor.thirtydaylib.views;

import android.content.DialogInterface;

class SoundDialogOkListener implements DialogInterface.OnClickListener {
    final SoundDialog owner;

    SoundDialogOkListener(SoundDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            if (owner.dialog != null && owner.dialog.isShowing()) {
                owner.dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
