/*
 * Forwards each click to the wrapped View.OnClickListener. When that listener is null, a click
 * does nothing instead of throwing.
 */
package unnamed;

import android.view.View;

class ClickListenerWrapper implements View.OnClickListener {
    final ListenerHost owner;
    final View.OnClickListener listener;

    ClickListenerWrapper(ListenerHost owner, View.OnClickListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            this.listener.onClick(view);
        }

    }
}
