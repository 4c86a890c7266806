/*
 * Cancel button handler for WeightPickerDialog: it dismisses the dialog, then calls onCancel if a
 * callback is set. A failure in dismiss is printed and does not stop the callback.
 */
package com.cylalor.thirtydaylib.views;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final WeightPickerDialog dialog;

    CancelClickListener(WeightPickerDialog weightPickerDialog) {
        this.dialog = weightPickerDialog;
    }

    public void onClick(View view) {
        try {
            this.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.dialog.listener != null) {
            this.dialog.listener.onCancel();
        }
    }
}
