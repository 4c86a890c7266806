/*
 * Long-click handler that sends an empty message with code 0 to the host activity's handler when
 * one is set.
 */
package unnamed;

import android.view.View;

class HandlerLongClickListener implements View.OnLongClickListener {
    final HostActivity owner;

    HandlerLongClickListener(HostActivity activity) {
        owner = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        if (owner.handler != null) {
            owner.handler.sendEmptyMessage(0);
        }
        // Returning false leaves the long click unconsumed.
        return false;
    }
}
