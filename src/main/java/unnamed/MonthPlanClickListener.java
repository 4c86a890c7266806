/*
 * Forwards each click to the fragment's selectMonthly and does nothing else itself.
 */
package unnamed;

import android.view.View;

/** The monthly plan's option on the new pay page: selects the plan. */
class MonthPlanClickListener implements View.OnClickListener {
    final ExerciseFragment fragment;

    MonthPlanClickListener(ExerciseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.selectMonthly();
    }
}
