/*
 * Splash entrance animation that shows the banner and slides it over 500 ms. At the same time the
 * top and bottom images fade to full opacity over 1400 ms.
 */
package rennodex.feeltheburn.burnfatworkout.activity;

import android.view.View;

class StartFadeInRunnable implements Runnable {

    final StartActivity activity;

    StartFadeInRunnable(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.bannerView.setVisibility(View.VISIBLE);
        // translationY 0 is the laid-out position, so the slide is visible only if the banner was
        // offset beforehand.
        activity.bannerView.animate().translationY(0.0f).setDuration(500).start();
        activity.topImage.animate().alpha(1.0f).setDuration(1400).start();
        activity.bottomImage.animate().alpha(1.0f).setDuration(1400).start();
    }
}
