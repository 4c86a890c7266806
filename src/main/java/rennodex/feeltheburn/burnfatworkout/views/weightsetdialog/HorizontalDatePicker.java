/*
 * Horizontal day strip: an inflated layout holds a RecyclerView backed by a DateAdapter. A tap
 * (DateClickListener) or a scroll coming to rest (DatePickerScrollListener calling onScrollIdle)
 * selects a day and scrolls it to a fixed offset; neither selects a day after maxDate. Range
 * setters refresh the whole list, and selection changes reach outside code through the adapter's
 * listener.
 */
package rennodex.feeltheburn.burnfatworkout.views.weightsetdialog;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import rennodex.feeltheburn.burnfatworkout.R;

import java.util.Date;
import com.cylalor.thirtydaylib.utils.DensityUtils;

public class HorizontalDatePicker extends LinearLayout {
    private RecyclerView recyclerView;
    /**
     * Upper limit for selection by tap or scroll; it starts at the current instant.
     */
    Date maxDate = new Date();
    /**
     * Shared with DateClickListener, which detaches and re-attaches it around programmatic
     * scrolls.
     */
    RecyclerView.OnScrollListener scrollListener;

    public HorizontalDatePicker(Context context) {
        super(context);
        init();
    }

    public HorizontalDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public HorizontalDatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.item_into_view_list, this, true);
        recyclerView = findViewById(R.id.a0c);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        DateAdapter adapter = new DateAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // Brings the adapter's default selection, today, into view.
        layoutManager.scrollToPositionWithOffset(adapter.getPositionOf(adapter.getSelectedDate()), recyclerView.getMeasuredWidth() / 2);

        scrollListener = new DatePickerScrollListener(this);
        recyclerView.addOnScrollListener(scrollListener);
        // Taps come in through an ItemClickHelper stored on the RecyclerView itself.
        ItemClickHelper.getOrCreate(recyclerView).setOnItemClickListener(new DateClickListener(this));
    }

    void scrollToCenter(RecyclerView recyclerView, int position) {
        LinearLayoutManager manger = (LinearLayoutManager) recyclerView.getLayoutManager();
        // The offset is half of a fixed 250dp, so the item's leading edge lands 125dp from the
        // list's leading edge whatever the list's real width.
        int width = DensityUtils.dpToPx(getContext(), 250.0f);

        // Detaching scrollListener during the jump keeps events raised in that call from reaching
        // onScrollIdle, which would snap and select again.
        this.recyclerView.removeOnScrollListener(scrollListener);
        manger.scrollToPositionWithOffset(position, width / 2);
        this.recyclerView.addOnScrollListener(scrollListener);
    }

    final void onScrollIdle(RecyclerView view) {
        LinearLayoutManager manger = (LinearLayoutManager) view.getLayoutManager();
        DateAdapter adapter = ((DateAdapter) view.getAdapter());

        // Only completely visible items count, so a partly shown day at either edge is ignored.
        int viewFirst = manger.findFirstCompletelyVisibleItemPosition();
        int viewEnd = manger.findLastCompletelyVisibleItemPosition();
        Log.e("HorizontalDatePicker", "First:" + viewFirst + "Last:" + viewEnd);
        // Example: first 3 and last 10 give span 7, trimmed to 6, so mid is 3 + 3 = 6; first 3 and
        // last 9 also give mid 6.
        int span = viewEnd - viewFirst;
        span = (span & 1) == 1 ? span - 1 : span;
        int mid = viewFirst + span / 2;
        // Clamped to maxDate's position so a scroll can never settle on a later day.
        int newCenter = Math.min(adapter.getPositionOf(maxDate), mid);

        scrollToCenter(view, newCenter);
        Log.e("HorizontalDatePicker", "NewCenter:" + newCenter);
        adapter.setSelectedDate(adapter.getDateAt(newCenter));
    }

    public void setEndDate(Date date) {
        ((DateAdapter) recyclerView.getAdapter()).setEndDate(date);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    public void setDateRange(Date start, Date end) {
        DateAdapter dateAdapter = (DateAdapter) recyclerView.getAdapter();
        dateAdapter.setStartDate(start);
        dateAdapter.setEndDate(end);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Both copies are set: this one limits taps and scroll snapping, while the adapter's only
     * chooses the dimmed colour.
     */
    public void setMaxDate(Date date) {
        maxDate = date;
        ((DateAdapter) recyclerView.getAdapter()).setMaxDate(maxDate);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    public void setSelectedDate(Date date) {
        DateAdapter adapter = (DateAdapter) recyclerView.getAdapter();
        adapter.setSelectedDate(date);
        // The position is read back from the adapter, so when the new date is the same day as the
        // current one the strip still scrolls to the kept selection.
        int position = adapter.getPositionOf(adapter.getSelectedDate());
        scrollToCenter(recyclerView, position);
    }

    public void setSelectedDateChangeListener(DateAdapter.OnDateSelectedListener listener) {
        DateAdapter adapter = (DateAdapter) recyclerView.getAdapter();
        adapter.setSelectionListener(listener);
    }

    public void setStartDate(Date date) {
        ((DateAdapter) recyclerView.getAdapter()).setStartDate(date);
        recyclerView.getAdapter().notifyDataSetChanged();
    }
}
