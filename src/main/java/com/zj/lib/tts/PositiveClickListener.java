/*
 * Download-button handler for EngineDialogFragment: runs moreEnginesListener when one is set, then
 * closes the dialog in either case.
 */
package com.zj.lib.tts;

import android.view.View;

class PositiveClickListener implements View.OnClickListener {
    final EngineDialogFragment owner;

    PositiveClickListener(EngineDialogFragment owner) {
        this.owner = owner;

    }

    @Override
    public void onClick(View v) {
        if (owner.moreEnginesListener != null) {
            owner.moreEnginesListener.onClick(v);
        }
        owner.closeDialog();
    }
}
