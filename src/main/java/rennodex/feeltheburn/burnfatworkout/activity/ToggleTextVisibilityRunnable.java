/*
 * While the description is collapsed, shows the expand area and icon only when descView has more
 * than 4 lines (0 is VISIBLE, 8 GONE). When expanded, it leaves both views as they are.
 */
package rennodex.feeltheburn.burnfatworkout.activity;

class ToggleTextVisibilityRunnable implements Runnable {
   final HiitActionIntroActivity.IntroViewHolder holder;

   ToggleTextVisibilityRunnable(HiitActionIntroActivity.IntroViewHolder holder) {
      this.holder = holder;
   }

   @Override
   public void run() {
      if (!this.holder.activity.isExpanded) {
         this.holder.expandArea.setVisibility(this.holder.descView.getLineCount() > 4 ? 0 : 8);
         this.holder.expandIcon.setVisibility(this.holder.descView.getLineCount() <= 4 ? 8 : 0);
      }

   }
}
