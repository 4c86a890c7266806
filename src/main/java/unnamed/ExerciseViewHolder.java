/*
 * Holds the views of one exercise row. Only the container uses this holder as its click listener,
 * and onClick forwards the row's layout position to clickListener.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import rennodex.feeltheburn.burnfatworkout.R;
import com.cylalor.thirtydaylib.views.RoundProgressBar;

public class ExerciseViewHolder extends BaseViewHolder implements View.OnClickListener {

    public final TextView titleView;
    public final TextView subtitleView;
    public final ViewGroup container;
    public RoundProgressBar progressRing;
    public final TextView valueView;
    public final ImageView iconView;

    /**
     * Assigned after construction; while it is null, clicks do nothing.
     */
    public OnItemClickListener clickListener;

    public ExerciseViewHolder(View itemView) {
        super(itemView);

        iconView = itemView.findViewById(R.id.icon);
        container = itemView.findViewById(R.id.container);
        container.setOnClickListener(this);

        titleView = itemView.findViewById(R.id.title);
        subtitleView = itemView.findViewById(R.id.subtitle);
        progressRing = itemView.findViewById(R.id.progress);

        valueView = itemView.findViewById(R.id.value);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.container) {
            if (clickListener != null) {
                // getLayoutPosition gives the position from the latest layout pass, which can
                // differ from the adapter position while updates are pending.
                clickListener.onItemClick(getLayoutPosition());
            }
        }
    }

    public interface OnItemClickListener {

        void onItemClick(int position);

    }
}
