/*
 * Handles taps on the dialog's preset times. It marks the tapped entry, lets the helper set the
 * selection, then redraws every row so the radio marks match.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

/** A tap on a preset time selects it alone. */
class ReminderItemClickListener implements AdapterView.OnItemClickListener {
    final ReminderDialogHelper helper;
    final ReminderAdapter adapter;

    ReminderItemClickListener(ReminderDialogHelper helper, ReminderAdapter adapter) {
        this.helper = helper;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        helper.reminders.get(position).selected = true;
        helper.setSelected(position);
        adapter.notifyDataSetChanged();
    }
}
