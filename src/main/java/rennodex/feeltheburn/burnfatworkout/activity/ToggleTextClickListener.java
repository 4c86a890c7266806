/*
 * Flips the activity's isExpanded flag, reached through the holder, and has the holder redraw.
 * ToggleTextVisibilityRunnable reads the same flag and adjusts its views only while collapsed.
 */
package rennodex.feeltheburn.burnfatworkout.activity;

import android.view.View;

class ToggleTextClickListener implements View.OnClickListener {
   final HiitActionIntroActivity.IntroViewHolder holder;
   final HiitActionIntroActivity activity;

   ToggleTextClickListener(HiitActionIntroActivity.IntroViewHolder holder, HiitActionIntroActivity activity) {
      this.holder = holder;
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      this.holder.activity.isExpanded = !this.holder.activity.isExpanded;
      this.holder.updateExpandState();
   }
}
