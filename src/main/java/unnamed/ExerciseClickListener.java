package unnamed;

import android.view.View;

import com.cylalor.thirtydaylib.utils.SalesEventLogger;

/**
 * The yearly plan's option: logs the yearly subscribe click with the page's source, then selects the plan.
 */
class ExerciseClickListener implements View.OnClickListener {
    final ExerciseFragment fragment;

    ExerciseClickListener(ExerciseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        SalesEventLogger.logYearlySubscribeClick(this.fragment.getActivity(), this.fragment.from);
        this.fragment.selectYearly();
    }
}
