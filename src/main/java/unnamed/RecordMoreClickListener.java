/*
 * Captures the row's position and day name when the row is bound, and passes them to the adapter's
 * showHint on a click.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

/**
 * A record row's menu button: opens the row's menu (delete) under the button.
 */
class RecordMoreClickListener implements View.OnClickListener {
    final HistoryAdapter adapter;
    final WorkoutRecord record;
    final int position;
    final String dayName;

    RecordMoreClickListener(HistoryAdapter adapter, WorkoutRecord record, int position, String dayName) {
        this.adapter = adapter;
        this.record = record;
        this.position = position;
        this.dayName = dayName;
    }

    @Override
    public void onClick(View view) {
        // The menu is anchored to the tapped button and aligned to its end edge. The position used
        // is the one stored when the row was bound.
        adapter.showHint(view, Gravity.END, position, dayName);
    }
}
