/*
 * Shows HiitListActivity's expand panel and toggle only when descriptionText runs past 4 lines; 0
 * is View.VISIBLE and 8 is View.GONE.
 */
package rennodex.feeltheburn.burnfatworkout.activity;

class ListTextVisibilityRunnable implements Runnable {
   final HiitListActivity activity;

   ListTextVisibilityRunnable(HiitListActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      this.activity.expandPanel.setVisibility(this.activity.descriptionText.getLineCount() > 4 ? 0 : 8);
      this.activity.expandToggle.setVisibility(this.activity.descriptionText.getLineCount() <= 4 ? 8 : 0);
   }
}
