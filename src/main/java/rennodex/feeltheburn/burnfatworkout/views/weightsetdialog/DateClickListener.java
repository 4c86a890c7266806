/*
 * Handles a tap on a day: days later than the picker's maxDate are ignored, and any other day
 * becomes the adapter's selection and is scrolled to the fixed centre offset.
 */
package rennodex.feeltheburn.burnfatworkout.views.weightsetdialog;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class DateClickListener implements ItemClickHelper.OnItemClickListener {
    final HorizontalDatePicker picker;

    DateClickListener(HorizontalDatePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onItemClick(RecyclerView parent, int position, View v) {
        DateAdapter adapter = ((DateAdapter) parent.getAdapter());
        //Return if clicked date is after max date
        if (adapter.getDateAt(position).after(picker.maxDate)) return;

        adapter.setSelectedDate(adapter.getDateAt(position));

        // Detaching the picker's scroll listener keeps this programmatic scroll's events from
        // reaching onScrollIdle during the call.
        parent.removeOnScrollListener(picker.scrollListener);
        Log.d("HorizontalDatePicker", "Click:" + position);
        picker.scrollToCenter(parent, position);
        parent.addOnScrollListener(picker.scrollListener);
    }
}
