/*
 * Shows a long toast with the given message, using the activity held by MissingActionsChecker as
 * context, whenever this runnable runs.
 */
package com.cylalor.thirtydaylib.activity;

import android.widget.Toast;

class ToastRunnable implements Runnable {
    final MissingActionsChecker holder;
    final String message;

    ToastRunnable(MissingActionsChecker holder, String message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void run() {
        // 1 is the value of Toast.LENGTH_LONG.
        Toast.makeText(this.holder.activity, this.message, 1).show();
    }
}
