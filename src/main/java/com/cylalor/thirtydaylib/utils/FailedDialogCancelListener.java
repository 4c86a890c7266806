/*
 * Handles the Cancel button of IabManager's purchase-failed dialog; onClick has no body, so
 * pressing it just closes the dialog.
 */
package com.cylalor.thirtydaylib.utils;

import android.content.DialogInterface;

class FailedDialogCancelListener implements DialogInterface.OnClickListener {
    final IabManager owner;

    FailedDialogCancelListener(IabManager checkBuyHelper) {
        this.owner = checkBuyHelper;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
