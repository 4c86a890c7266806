/*
 * Turns a long click into message 1 on the host's handler, when set, and returns false, leaving
 * the long click unconsumed.
 */
package unnamed;

import android.view.View;

class LongClickForwarder
implements View.OnLongClickListener {

    final HostActivity host;

    LongClickForwarder(HostActivity hostActivity) {
        host = hostActivity;
    }

    @Override
    public boolean onLongClick(View view) {
        if (host.handler != null) {
            host.handler.sendEmptyMessage(1);
        }
        return false;
    }
}
