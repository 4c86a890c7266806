/*
 * Save button handler for WeightPickerDialog: it dismisses the dialog, then passes the dialog
 * itself to onSave, where getWeight and getUnitIndex can be read. A failure in dismiss is printed
 * and the callback still runs.
 */
package com.cylalor.thirtydaylib.views;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
    final WeightPickerDialog dialog;

    SaveClickListener(WeightPickerDialog weightPickerDialog) {
        this.dialog = weightPickerDialog;
    }

    public void onClick(View view) {
        try {
            this.dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (this.dialog.listener != null) {
            this.dialog.listener.onSave(this.dialog);
        }
    }
}
