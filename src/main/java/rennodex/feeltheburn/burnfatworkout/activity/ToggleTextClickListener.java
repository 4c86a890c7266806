package rennodex.feeltheburn.burnfatworkout.activity;

import android.view.View;

class ToggleTextClickListener implements View.OnClickListener {
   final HiitActionIntroActivity.DescriptionViewHolder holder;
   final HiitActionIntroActivity activity;

   ToggleTextClickListener(HiitActionIntroActivity.DescriptionViewHolder holder, HiitActionIntroActivity activity) {
      this.holder = holder;
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      // Flips the shared expanded flag on the activity, then redraws the description text.
      this.holder.activity.isDescriptionExpanded = !this.holder.activity.isDescriptionExpanded;
      this.holder.refreshDescription();
   }
}
