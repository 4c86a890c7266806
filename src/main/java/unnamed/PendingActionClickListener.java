/*
 * On click, hands the host's pendingAction to its listener if one is set, then closes the host in
 * every case.
 */
package unnamed;

import android.view.View;

class PendingActionClickListener implements View.OnClickListener {
    final HostActivity owner;

    PendingActionClickListener(HostActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            owner.listener.onConfirm(owner.pendingAction);
        }
        owner.close();
    }
}
