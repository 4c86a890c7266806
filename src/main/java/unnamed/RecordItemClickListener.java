/*
 * Ties one record to its row's click. The adapter's listener is read when the click happens, not
 * when the row is bound.
 */
package unnamed;

import android.view.View;

/**
 * A tap on a record row, handed to the adapter's listener when it has one.
 */
class RecordItemClickListener implements View.OnClickListener {
    final HistoryAdapter adapter;
    final WorkoutRecord record;

    RecordItemClickListener(HistoryAdapter adapter, WorkoutRecord record) {
        this.adapter = adapter;
        this.record = record;
    }

    @Override
    public void onClick(View view) {
        // If the adapter has no listener at that moment, the tap is simply ignored.
        if (adapter.listener != null) {
            adapter.listener.onDayClick(record);
        }
    }
}
