/*
 * Counts quick taps on a view and calls setupContent on the owning fragment once nine taps have
 * each come within 500 ms of the tap before; the count and last tap time are stored on the
 * fragment.
 */
package unnamed;

import android.view.View;

class DoubleClickListener implements View.OnClickListener {
    final SettingFragment owner;

    DoubleClickListener(SettingFragment settingFragment) {
        this.owner = settingFragment;
    }

    @Override
    public void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // A slow tap leaves the count unchanged; only lastTime moves on, so fast taps need not be
        // consecutive to reach nine.
        if (currentTimeMillis - this.owner.lastTime < 500) {
            this.owner.count++;
            if (this.owner.count == 9) {
                this.owner.setupContent();
                this.owner.count = 0;
            }
        }
        this.owner.lastTime = currentTimeMillis;
    }
}
