/*
 * A click fetches the holder's starter through AnimatorHolder.getStarter and starts it; when there
 * is no starter, the click does nothing.
 */
package unnamed;

import android.view.View;

final class StartOnClickListener implements View.OnClickListener {
    final AnimatorHolder holder;

    StartOnClickListener(AnimatorHolder owner) {
        this.holder = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        AnimatorHolder.Starter starter = AnimatorHolder.getStarter(this.holder);
        if (starter != null) {
            starter.start();
        }
    }
}
