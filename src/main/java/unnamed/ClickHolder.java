/*
 * getItemCount adds one position past the days list when the bottom card applies, and
 * getItemViewType maps every position at or beyond days.size() to that card; other positions take
 * their view type from the entry's type. Week headers and cards use BaseViewHolder, while days use
 * ExerciseViewHolder wired to itemListener. Binding fills week titles with their counts, and day
 * titles with subtitles and progress; cards stay as inflated. A day's progress comes from
 * PlanHelper, looked up by level and the day's position value.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cylalor.thirtydaylib.utils.ThirtyDayUtils;
import com.cylalor.thirtydaylib.utils.UserPrefs;
import com.cylalor.thirtydaylib.utils.WorkoutDataCache;

import java.util.ArrayList;

import rennodex.feeltheburn.burnfatworkout.R;
import rennodex.feeltheburn.burnfatworkout.activity.ProPlanActivity;

/**
 * The day list of a plan page. Adapter positions are the indexes of the days list: days (type 0
 * free, type 2 personalized) with their progress, week headers (type 1) and the card inserted at
 * day 7 (type 3). The free plan of a user who has not bought the personalized plan ends with a
 * card for it. Both cards send their clicks to clickListener; the inserted one is tagged.
 */
public class ClickHolder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These view types belong to this adapter. Type 2 days share VIEW_DAY, and the bottom card has
     * no entry in days.
     */
    private static final int VIEW_DAY = 0;
    private static final int VIEW_WEEK = 1;
    private static final int VIEW_CARD = 3;
    private static final int VIEW_BOTTOM_CARD = 4;

    private final Activity activity;
    private final int level;
    private final ExerciseViewHolder.OnItemClickListener itemListener;
    View.OnClickListener clickListener;
    private ArrayList<WorkoutInfo> days;
    /**
     * Null until the inserted card is created, and replaced if that card's view is created again.
     */
    private LinearLayout headerLayout;

    public ClickHolder(Activity activity, int level, ExerciseViewHolder.OnItemClickListener itemListener,
                       View.OnClickListener clickListener, ArrayList<WorkoutInfo> days) {
        this.activity = activity;
        this.level = level;
        this.itemListener = itemListener;
        this.clickListener = clickListener;
        // A null list becomes an empty one, so counts and loops never meet null.
        this.days = days == null ? new ArrayList<WorkoutInfo>() : days;
    }

    public void setData(ArrayList<WorkoutInfo> days) {
        this.days = days == null ? new ArrayList<WorkoutInfo>() : days;
        // Redraws every row; no item diff is made.
        notifyDataSetChanged();
    }

    /** The card inserted at day 7, once the list has made it. */
    public LinearLayout getHeaderLayout() {
        return headerLayout;
    }

    /**
     * The position value of the first day not yet at 100%; when every day is done, the last day's;
     * 0 for an empty plan.
     */
    public int getCurrentDay() {
        int current = 0;
        for (WorkoutInfo info : days) {
            // Skips null entries, week headers and cards, since only types 0 and 2 count as days.
            if (info == null || (info.type != 0 && info.type != 2)) {
                continue;
            }
            // Example: days with position values 1, 2 and 3 at 100%, 40% and 0% give current 1,
            // then 2, where 40 < 100 breaks the loop, so the result is 2. With all three at 100%
            // the loop ends on 3.
            current = info.position;
            if (getProgress(info) < 100) {
                break;
            }
        }
        return current;
    }

    private int getProgress(WorkoutInfo info) {
        return PlanHelper.getProgressPercent(activity, level, info.position);
    }

    private boolean hasBottomCard() {
        // Only the free plan (level 0) shows this card, and only to non-pro users. It is checked
        // on every count, so a purchase hides it at the next refresh.
        return level == 0 && !UserPrefs.isProUser(activity);
    }

    @Override
    public int getItemCount() {
        // One extra position holds the bottom card.
        return days.size() + (hasBottomCard() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the single extra bottom position reaches this branch.
        if (position >= days.size()) {
            return VIEW_BOTTOM_CARD;
        }
        WorkoutInfo info = days.get(position);
        if (info.type == 1) {
            return VIEW_WEEK;
        }
        // Every other type, 0 and 2 included, is drawn as a day.
        return info.type == 3 ? VIEW_CARD : VIEW_DAY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == VIEW_WEEK) {
            return new BaseViewHolder(inflater.inflate(R.layout.item_index_week, parent, false));
        }
        if (viewType == VIEW_CARD || viewType == VIEW_BOTTOM_CARD) {
            View card = inflater.inflate(R.layout.item_index_card, parent, false);
            // Each card view gets a new forwarder built on this adapter, so clicks reach the
            // current clickListener.
            card.setOnClickListener(new ClickForwarder(this));
            if (viewType == VIEW_CARD) {
                // The tag lets the shared click listener tell the inserted card from the bottom
                // card, which has no tag.
                card.setTag("day7");
                headerLayout = (LinearLayout) card;
            }
            return new BaseViewHolder(card);
        }
        ExerciseViewHolder holder = new ExerciseViewHolder(inflater.inflate(R.layout.item_index_day, parent, false));
        holder.clickListener = itemListener;
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof ExerciseViewHolder)) {
            // Cards need no binding; only week headers get text.
            if (getItemViewType(position) == VIEW_WEEK) {
                WorkoutInfo week = days.get(position);
                ((TextView) holder.itemView.findViewById(R.id.title)).setText(ThirtyDayUtils.getWeekText(activity, week.title));
                ((TextView) holder.itemView.findViewById(R.id.subtitle)).setText(
                    week.completedCount + "/" + WorkoutDataCache.getWorkoutDayCount(activity));
            }
            return;
        }
        ExerciseViewHolder dayHolder = (ExerciseViewHolder) holder;
        WorkoutInfo info = days.get(position);
        // Read once and used for the ring, the percent text and the done icon, so the three always
        // agree.
        int progress = getProgress(info);
        dayHolder.titleView.setText(ThirtyDayUtils.getDayText(activity, info.position));
        // Personalized days list their section names. Free days show their exercise count, with a
        // null list counting as 0.
        dayHolder.subtitleView.setText(info.type == 2 ? getSectionNames(info.position)
            : (info.exercises == null ? 0 : info.exercises.size()) + " " + activity.getString(R.string.workouts));
        dayHolder.progressRing.setProgress(progress);
        dayHolder.valueView.setText(progress + "%");
        // INVISIBLE rather than GONE, so the row keeps its layout whether or not the icon shows.
        dayHolder.iconView.setVisibility(progress == 100 ? View.VISIBLE : View.INVISIBLE);
    }

    /** The workouts of a personalized day: cardio, full body and the trouble zone, where it has them. */
    private String getSectionNames(int day) {
        StringBuilder names = new StringBuilder();
        // Section names follow the order in which getSections returns the sections.
        for (int section : ProPlanActivity.getSections(activity, day)) {
            // The separator goes only between names, so a single section has none and no sections
            // give "".
            if (names.length() > 0) {
                names.append(" · ");
            }
            names.append(WorkoutDataCache.getSectionTitle(activity, section, WorkoutDataCache.getTroubleZone(activity)));
        }
        return names.toString();
    }
}
