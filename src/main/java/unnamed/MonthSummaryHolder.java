/*
 * Looks up the row's range and summary TextViews once, when the holder is built, so binding can
 * set their text without searching the view tree again.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A period summary row of the history list: the dates it spans, then its workouts and their time.
 */
class MonthSummaryHolder extends RecyclerView.ViewHolder {
    final TextView rangeText;
    final TextView summaryText;

    MonthSummaryHolder(View view) {
        super(view);
        rangeText = view.findViewById(R.id.tv_range);
        summaryText = view.findViewById(R.id.tv_summary);
    }
}
