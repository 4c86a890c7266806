/*
 * Builds one mixed list of rows for the routine tab and shows it in a RecyclerView: the manager's
 * exercise categories first, then WorkoutGroup entries made from fixed type codes. The inner
 * adapter and holder read the fragment's rows list directly, so rows should only change through
 * refresh, which notifies the adapter afterwards. A tap goes from the holder to openRow, which
 * picks the next screen by the row's class.
 */
package unnamed;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalor.thirtydaylib.ThirtyDayManager;
import com.cylalor.thirtydaylib.activity.ExerciseListActivity;
import com.cylalor.thirtydaylib.base.BaseSupportFragment;

import java.util.ArrayList;
import java.util.List;

import rennodex.feeltheburn.burnfatworkout.R;
import rennodex.feeltheburn.burnfatworkout.activity.HiitActionIntroActivity;

/**
 * The routine tab: the exercise categories, which open their exercise list, then the routines by
 * type code (the HIIT levels of each zone, then the stretches), which open their intro page. Each
 * row shows the cover, the name and, for a routine, "N exercises".
 */
public class RoutineFragment extends BaseSupportFragment {
    /**
     * Each base minus level 1 to 3 gives one zone's three HIIT types. For example, -10 gives -11,
     * -12 and -13, and -26 gives -27, -28 and -29. The bases are 4 apart, so the ranges never
     * overlap.
     */
    private static final int[] HIIT_BASE_TYPES = {-10, -14, -18, -22, -26};
    /**
     * Holds both ExerciseCategory and WorkoutGroup objects. Binding and clicks tell them apart
     * with instanceof, so any other type would fail the casts.
     */
    private final List<Object> rows = new ArrayList<>();
    private RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_routine;
    }

    @Override
    public void findViews() {
        recyclerView = (RecyclerView) findView(R.id.rv_routine);
    }

    @Override
    public void setUpViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new RoutineAdapter());
        refresh();
    }

    /** Rebuilds the rows, whose covers and counts follow the user's gender and data. */
    public void refresh() {
        // Public, so it can be called again when the user's data changes. It does nothing until
        // the fragment is ready and findViews has set the view.
        if (isNotReady() || recyclerView == null) {
            return;
        }
        // Clearing first keeps repeated refreshes from adding the rows twice.
        rows.clear();
        rows.addAll(ThirtyDayManager.getInstance(getActivity()).categories);
        // Five bases times three levels add 15 HIIT rows after the categories.
        for (int base : HIIT_BASE_TYPES) {
            for (int level = 1; level <= 3; level++) {
                rows.add(new WorkoutGroup(base - level, false));
            }
        }
        // Stretch types run downward from -2 to -9, eight rows in all, and stay clear of the HIIT
        // range that starts at -11.
        for (int type = -2; type >= -9; type--) {
            rows.add(new WorkoutGroup(type, false));
        }
        // A full change notice, since the whole list was replaced.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    final void openRow(int position) {
        // A holder that is no longer bound reports position -1 (RecyclerView.NO_POSITION), and the
        // bounds check drops it. The check also drops a tap that arrives after rows shrank.
        if (isNotReady() || position < 0 || position >= rows.size()) {
            return;
        }
        Object row = rows.get(position);
        if (row instanceof WorkoutGroup) {
            HiitActionIntroActivity.start(getActivity(), (WorkoutGroup) row);
        } else {
            Intent intent = new Intent(getActivity(), ExerciseListActivity.class);
            intent.putExtra(ExerciseListActivity.PAGE_NAME_EXTRA, ((ExerciseCategory) row).index);
            startActivity(intent);
        }
    }

    class RoutineAdapter extends RecyclerView.Adapter<RoutineHolder> {
        @Override
        public RoutineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RoutineHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_routine, parent, false));
        }

        @Override
        public void onBindViewHolder(RoutineHolder holder, int position) {
            Object row = rows.get(position);
            if (row instanceof WorkoutGroup) {
                WorkoutGroup group = (WorkoutGroup) row;
                // getCompletedCount gives the type's cover (PlanHelper.getDayCoverRes).
                holder.iconView.setImageResource(group.getCompletedCount(getActivity()));
                holder.titleView.setText(group.getName(getActivity()));
                holder.subtitleView.setText(group.getSubtitle(getActivity()));
            } else {
                ExerciseCategory category = (ExerciseCategory) row;
                holder.iconView.setImageResource(category.imageRes);
                holder.titleView.setText(category.name);
                // Cleared explicitly because holders are recycled and may still show a routine's
                // count.
                holder.subtitleView.setText("");
            }
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }

    /**
     * Registers itself as the click listener once, at creation. The position is read at click time
     * rather than stored, so a recycled holder opens the row it currently shows.
     */
    class RoutineHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView iconView;
        final TextView titleView;
        final TextView subtitleView;

        RoutineHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_routine_icon);
            titleView = itemView.findViewById(R.id.tv_routine_title);
            subtitleView = itemView.findViewById(R.id.tv_routine_subtitle);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            openRow(getAdapterPosition());
        }
    }
}
