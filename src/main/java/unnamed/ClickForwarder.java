/*
 * Passes each click on to the holder's clickListener, read at click time so it may be set later;
 * when it is null the click is dropped.
 */
package unnamed;

import android.view.View;

class ClickForwarder
implements View.OnClickListener {

    final ClickHolder host;

    ClickForwarder(ClickHolder clickHolder) {
        host = clickHolder;
    }

    @Override
    public void onClick(View view) {
        if (host.clickListener != null) {
            host.clickListener.onClick(view);
        }
    }
}
