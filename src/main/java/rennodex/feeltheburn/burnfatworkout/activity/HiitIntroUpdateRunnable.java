/*
 * Posted to the UI thread by HiitIntroLoadThread once the exercises are loaded, to set up the
 * activity's adapter.
 */
package rennodex.feeltheburn.burnfatworkout.activity;

class HiitIntroUpdateRunnable implements Runnable {

    final HiitIntroLoadThread owner;

    HiitIntroUpdateRunnable(HiitIntroLoadThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.setupAdapter();
    }
}
