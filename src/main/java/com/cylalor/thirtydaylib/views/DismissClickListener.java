/*
 * Cancel button handler for HeightPickerDialog: dismisses it, with any exception printed so the
 * callback still runs, then calls callback.onCancel when a callback is set.
 */
package com.cylalor.thirtydaylib.views;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final HeightPickerDialog owner;

    DismissClickListener(HeightPickerDialog dialog) {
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
            owner.callback.onCancel();
        }
    }
}
