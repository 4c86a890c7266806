package rennodex.feeltheburn.burnfatworkout.activity;

class ToggleTextVisibilityRunnable implements Runnable {
   final HiitActionIntroActivity.DescriptionViewHolder holder;

   ToggleTextVisibilityRunnable(HiitActionIntroActivity.DescriptionViewHolder holder) {
      this.holder = holder;
   }

   @Override
   public void run() {
      // While the description is expanded the controls keep their state; when collapsed they show
      // only if the text runs past four lines.
      if (!this.holder.activity.isDescriptionExpanded) {
         // Values 0 and 8 are View.VISIBLE and View.GONE.
         this.holder.expandPanel.setVisibility(this.holder.descriptionText.getLineCount() > 4 ? 0 : 8);
         this.holder.expandToggle.setVisibility(this.holder.descriptionText.getLineCount() <= 4 ? 8 : 0);
      }

   }
}
