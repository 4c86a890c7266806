/*
 * Slides HiitActionIntroActivity's tipLayout down by its own height over 500 ms and hands the
 * animation end to SlideOutAnimatorListener; any failure is only logged.
 */
package rennodex.feeltheburn.burnfatworkout.activity;

class SlideOutRunnable implements Runnable {
   final HiitActionIntroActivity activity;

   SlideOutRunnable(HiitActionIntroActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      try {
         this.activity.tipLayout.animate().translationYBy((float)this.activity.tipLayout.getHeight()).setListener(new SlideOutAnimatorListener(this)).setDuration(500L).start();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
