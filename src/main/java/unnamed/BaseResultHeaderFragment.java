/*
 * newInstance puts the workout into the arguments. onCreateView reads it back, binds four text
 * views and fills them through refreshCalendar. refreshCalendar can be called again later to
 * redraw from the latest stored record, but only after onCreateView has bound the views.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cylalor.thirtydaylib.utils.ThirtyDayUtils;

import java.util.Locale;

import rennodex.feeltheburn.burnfatworkout.R;

/**
 * The top of the result screen: the finished workout's name, how many exercises it had, the time
 * worked and the calories, as the player saved them in its workout record.
 */
public class BaseResultHeaderFragment extends Fragment {
    private WorkoutInfo data;
    private TextView titleText;
    private TextView countText;
    private TextView timeText;
    private TextView caloriesText;

    public static BaseResultHeaderFragment newInstance(WorkoutInfo data, int from) {
        Bundle args = new Bundle();
        // Stored as Serializable in the arguments, so the workout is restored when the fragment is
        // recreated.
        args.putSerializable("data", data);
        BaseResultHeaderFragment fragment = new BaseResultHeaderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read here because refreshCalendar, called below, needs both data and the views.
        data = (WorkoutInfo) getArguments().getSerializable("data");
        View view = inflater.inflate(R.layout.fragment_result_header, container, false);
        titleText = view.findViewById(R.id.tv_result_title);
        countText = view.findViewById(R.id.tv_result_count);
        timeText = view.findViewById(R.id.tv_result_time);
        caloriesText = view.findViewById(R.id.tv_result_calories);
        // Has to come after the findViewById calls, since refreshCalendar writes into those views.
        refreshCalendar("onCreateView");
        return view;
    }

    /**
     * Shows the figures again from the latest saved workout; without one, the workout's own
     * exercise count and no time.
     */
    public void refreshCalendar(String from) {
        // Queried on every refresh, so a newly saved workout shows the next time this runs.
        WorkoutRecord record = WorkoutDatabase.getLatestWorkout(getActivity());
        // The title always comes from the passed workout, never from the record.
        titleText.setText(data.title);
        if (record != null) {
            countText.setText(String.valueOf(record.getTotalExercise()));
            timeText.setText(ThirtyDayUtils.formatDuration(record.getWorkTime()));
            // Locale.ENGLISH keeps ASCII digits, and "%.0f" rounds half up, so 123.5 shows as 124.
            caloriesText.setText(String.format(Locale.ENGLISH, "%.0f", record.getCalories()));
        } else {
            // A null exercise list counts as 0.
            countText.setText(String.valueOf(data.exercises == null ? 0 : data.exercises.size()));
            timeText.setText(ThirtyDayUtils.formatDuration(0));
            caloriesText.setText("0");
        }
    }
}
