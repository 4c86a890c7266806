package unnamed;

import android.view.View;

import com.cylalor.thirtydaylib.utils.StatUtils;

/**
 * Logs the yearly subscribe click with the workout id, then refreshes the fragment.
 */
class ExerciseClickListener implements View.OnClickListener {
    final ExerciseFragment fragment;

    ExerciseClickListener(ExerciseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        StatUtils.logYearlySubscribeClick(this.fragment.getActivity(), this.fragment.workoutId);
        this.fragment.refresh();
    }
}
