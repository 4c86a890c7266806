/*
 * Holds the views of one history row. They are looked up once, when the holder is made, so each
 * later bind reuses them without searching again.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A workout row of the history list: name, end time, duration, calories and the button to its menu.
 */
class RecordHolder extends RecyclerView.ViewHolder {
    final TextView nameText;
    final TextView timeText;
    final TextView durationText;
    final TextView caloriesText;
    final View moreButton;

    RecordHolder(View view) {
        super(view);
        nameText = view.findViewById(R.id.tv_workout_name);
        timeText = view.findViewById(R.id.tv_workout_time);
        durationText = view.findViewById(R.id.tv_workout_duration);
        caloriesText = view.findViewById(R.id.tv_workout_calories);
        // The menu button is kept as a plain View, so any view type carrying that id will work.
        moreButton = view.findViewById(R.id.tv_more);
    }
}
