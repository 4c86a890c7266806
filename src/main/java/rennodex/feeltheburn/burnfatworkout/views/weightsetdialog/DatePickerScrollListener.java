/*
 * Watches the date list's scroll state and, once a drag or fling comes to rest, has the picker
 * snap to the middle visible day and select it. Dragging is only logged, and onScrolled adds
 * nothing to the default behaviour.
 */
package rennodex.feeltheburn.burnfatworkout.views.weightsetdialog;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

class DatePickerScrollListener extends RecyclerView.OnScrollListener {
    final HorizontalDatePicker picker;

    DatePickerScrollListener(HorizontalDatePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            Log.d("HorizontalDatePicker", "Scroll state dragging");
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            Log.d("HorizontalDatePicker", "Scroll state idle");

            picker.onScrollIdle(recyclerView);
        }
    }
}
