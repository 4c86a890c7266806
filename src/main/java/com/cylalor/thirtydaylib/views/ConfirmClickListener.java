/*
 * Confirm button handler for HeightPickerDialog: dismisses it, with any exception printed, then
 * passes the dialog to callback.onConfirm when a callback is set.
 */
package com.cylalor.thirtydaylib.views;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final HeightPickerDialog owner;

    ConfirmClickListener(HeightPickerDialog dialog) {
        owner = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            owner.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (owner.callback != null) {
            owner.callback.onConfirm(owner);
        }
    }
}
