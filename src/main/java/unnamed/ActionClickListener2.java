/*
 * Forwards every click on its view to the host's onActionClicked callback.
 */
package unnamed;

import android.view.View;

class ActionClickListener2 implements View.OnClickListener {
    final CounterHost host;

    ActionClickListener2(CounterHost host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.onActionClicked();
    }
}
