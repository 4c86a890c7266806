/*
 * Dismiss listener for the weight dialog, created for a RangeClickListener; on dismissal it checks
 * whether the owner's fragment is still added.
 */
package unnamed;

import rennodex.feeltheburn.burnfatworkout.views.weightsetdialog.WeightDialog;

class WeightSetCallback implements WeightDialog.DismissListener {
  final RangeClickListener owner;

  WeightSetCallback(RangeClickListener owner) {
    this.owner = owner;
  }

  @Override public void onDismiss() {
    if (!owner.fragment.isAdded()) {
    }
  }
}
