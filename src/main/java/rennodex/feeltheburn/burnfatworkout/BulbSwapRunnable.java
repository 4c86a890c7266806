/*
 * Hides the bulb click listener's animated view and shows its static tip image, switching the
 * action-bar bulb to its plain form.
 */
package rennodex.feeltheburn.burnfatworkout;

import android.view.View;

class BulbSwapRunnable implements Runnable {
    final BulbClickListener host;

    BulbSwapRunnable(BulbClickListener bulbClickListener) {
        this.host = bulbClickListener;
    }

    @Override
    public void run() {
        this.host.lottieView.setVisibility(View.GONE);
        this.host.tipImage.setVisibility(View.VISIBLE);
    }
}
