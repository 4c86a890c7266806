/*
 * Handles the OK button of IabManager's purchase-failed dialog; onClick is empty, so pressing OK
 * just closes the dialog.
 */
package com.cylalor.thirtydaylib.utils;

import android.content.DialogInterface;

class FailedDialogOkListener implements DialogInterface.OnClickListener {
    final IabManager owner;

    FailedDialogOkListener(IabManager checkBuyHelper) {
        this.owner = checkBuyHelper;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
