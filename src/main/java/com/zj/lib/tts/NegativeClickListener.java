/*
 * Select-button handler for EngineDialogFragment: runs selectEngineListener when one is set, then
 * closes the dialog in either case.
 */
package com.zj.lib.tts;

import android.view.View;

class NegativeClickListener implements View.OnClickListener {
    final EngineDialogFragment owner;

    NegativeClickListener(EngineDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.selectEngineListener != null) {
            owner.selectEngineListener.onClick(v);
        }
        owner.closeDialog();
    }
}
