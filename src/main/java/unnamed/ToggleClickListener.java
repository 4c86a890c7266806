package unnamed;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {
    final ExerciseFragment host;

    ToggleClickListener(ExerciseFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        // The pay button buys the selected plan: 0 is yearly and 1 monthly; any other value is ignored.
        if (this.host.selectedPlan == 0) {
            this.host.purchase(false);
        } else if (this.host.selectedPlan == 1) {
            this.host.purchase(true);
        }
    }
}
