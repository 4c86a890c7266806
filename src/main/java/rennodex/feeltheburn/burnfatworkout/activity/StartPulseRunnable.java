/*
 * Slow zoom on the splash screen that scales the top, bottom, banner and splash images to 105%
 * over 3000 ms, with all four animations starting together.
 */
package rennodex.feeltheburn.burnfatworkout.activity;

class StartPulseRunnable implements Runnable {

    final StartActivity activity;

    StartPulseRunnable(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.topImage.animate().scaleX(1.05f).scaleY(1.05f).setDuration(3000).start();
        activity.bottomImage.animate().scaleX(1.05f).scaleY(1.05f).setDuration(3000).start();
        activity.bannerView.animate().scaleX(1.05f).scaleY(1.05f).setDuration(3000).start();
        activity.splashImage.animate().scaleX(1.05f).scaleY(1.05f).setDuration(3000).start();
    }
}
