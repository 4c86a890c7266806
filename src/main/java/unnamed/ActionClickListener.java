/*
 * Forwards any click to the owning ReportFragment's onActionClicked, whichever view was clicked.
 */
package unnamed;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final ReportFragment owner;

    ActionClickListener(ReportFragment actionPage) {
        owner = actionPage;
    }

    @Override
    public void onClick(View view) {
        owner.onActionClicked();
    }
}
