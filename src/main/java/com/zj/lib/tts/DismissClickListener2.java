/*
 * Dialog button listener that dismisses the dialog it belongs to, whichever button was pressed.
 */
package com.zj.lib.tts;

import android.content.DialogInterface;

class DismissClickListener2 implements DialogInterface.OnClickListener {
    final TtsManager controller;

    DismissClickListener2(TtsManager manager) {
        this.controller = manager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
