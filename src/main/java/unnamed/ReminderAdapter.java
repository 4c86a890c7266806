/*
 * Binds the preset reminder times to rows through the shared list adapter. The 12- or 24-hour
 * device setting is read again on every bind, so a change to it shows on the next redraw.
 */
package unnamed;

import android.content.Context;
import android.text.format.DateFormat;
import android.widget.RadioButton;

import java.util.List;

/**
 * The rows of the reminder dialog: each preset time with a radio mark on the selected one.
 */
class ReminderAdapter extends BaseListAdapter<ReminderTime> {
    final ReminderDialogHelper helper;

    ReminderAdapter(ReminderDialogHelper helper, Context context, List<ReminderTime> list, int layoutId, Context themed) {
        // The themed context goes to the base adapter, not the first context, so the rows are
        // inflated with its theme.
        super(themed, list, layoutId);
        this.helper = helper;
    }

    @Override
    public void convert(ItemViewHolder holder, ReminderTime item, int position) {
        holder.setText(R.id.tv_time, item.getTimeText(context, DateFormat.is24HourFormat(context)));
        ((RadioButton) holder.getView(R.id.rb_selected)).setChecked(item.selected);
    }
}
