/*
 * Bridges a TaskHelper completion callback to FanLoader.notifyFinished, passing along the loader
 * and close callback captured at construction.
 */
package com.obrobex.fan;

import unnamed.FullScreenAdAdapter;
import unnamed.TaskHelper;

class FanCallbackForwarder implements TaskHelper.Callback {
    final FullScreenAdAdapter.AdCloseCallback callback;
    final FanLoader owner;


    FanCallbackForwarder(FanLoader loader, FullScreenAdAdapter.AdCloseCallback adCloseCallback) {
        owner = loader;
        callback = adCloseCallback;
    }

    @Override
    public void onFinished() {
        FanLoader.notifyFinished(owner, callback);
    }
}
