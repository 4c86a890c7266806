/*
 * Forwards any dismissal of the sound dialog, including one from the OK button, to the owner's
 * SoundListener.onDismiss when a listener is set.
 */
package com.cylalor.thirtydaylib.views;

import android.content.DialogInterface;

class SoundDialogDismissListener implements DialogInterface.OnDismissListener {
    final SoundDialog owner;

    SoundDialogDismissListener(SoundDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (owner.listener != null) {
            owner.listener.onDismiss();
        }
    }
}
