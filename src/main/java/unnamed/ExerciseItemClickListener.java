/*
 * The tap handler for ExerciseListFragment's list: the row's ActionMeta becomes an ExerciseItem2
 * that is passed to ExerciseInfoActivity.start.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.cylalor.thirtydaylib.activity.ExerciseInfoActivity;

/**
 * Opens the exercise's info page for the tapped row.
 */
class ExerciseItemClickListener implements AdapterView.OnItemClickListener {
    final ExerciseListFragment fragment;

    ExerciseItemClickListener(ExerciseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ActionMeta meta = (ActionMeta) parent.getItemAtPosition(position);
        // Stops on a null row item or a detached fragment, because getActivity() is needed to
        // start the page.
        if (meta == null || !fragment.isAdded()) {
            return;
        }
        // ExerciseItem2 gets the meta's id and unit with 0 between them, and the false flag goes
        // to start as given.
        ExerciseInfoActivity.start(fragment.getActivity(), false, new ExerciseItem2(meta.id, 0, meta.unit));
    }
}
