package unnamed;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final ActionPage owner;

    ActionClickListener(ActionPage actionPage) {
        owner = actionPage;
    }

    @Override
    public void onClick(View view) {
        owner.onActionClicked();
    }
}
