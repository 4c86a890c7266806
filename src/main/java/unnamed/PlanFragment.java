/*
 * Builds seven checkable rows, Monday first, from the locale's weekday names, checking those found
 * in the stored workout days. Clicks only toggle rows and turn the host's Next button on or off;
 * nothing is stored until canGoNext saves the checked days. isInputValid reads the stored days
 * instead, so it reflects only what was saved.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.utils.WorkoutDataCache;

import java.text.DateFormatSymbols;
import java.util.ArrayList;

/**
 * Setup step "training days": the days of the week to work out on (1 Monday to 7 Sunday), stored as the
 * plan's workout days; the plan groups its days into weeks of that many workouts.
 */
public class PlanFragment extends BaseSetupFragment implements AdapterView.OnItemClickListener {
    private ListView listView;
    private final ArrayList<PlanItem> items = new ArrayList<>();
    private PlanCheckAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_plan;
    }

    @Override
    public void bindViews() {
        listView = (ListView) findView(R.id.listView);
    }

    @Override
    public void initViews() {
        if (!isAdded()) {
            return;
        }
        ArrayList<Integer> days = WorkoutDataCache.getWorkoutDays(getActivity());
        String[] weekdays = DateFormatSymbols.getInstance(getResources().getConfiguration().locale).getWeekdays();
        items.clear();
        // Row day d shows weekdays[d % 7 + 1]: day 1 maps to index 2 (Monday), day 6 to 7
        // (Saturday) and day 7 to 1 (Sunday).
        for (int day = 1; day <= 7; day++) {
            PlanItem item = new PlanItem(0, null, null, 0);
            // DateFormatSymbols numbers the days from Sunday (1) to Saturday (7)
            item.name = weekdays[day % 7 + 1];
            // A stored day of 3 checks the third row, Wednesday.
            item.checked = days.contains(day);
            items.add(item);
        }
        adapter = new PlanCheckAdapter(this, getActivity(), items, R.layout.item_plan_check);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!isAdded()) {
            return;
        }
        // Only the in-memory row changes here; the stored days stay as they were until canGoNext.
        items.get(position).checked = !items.get(position).checked;
        adapter.notifyDataSetChanged();
        Activity host = getActivity();
        if (host instanceof SetupFlowListener) {
            // Next is turned off while no day is checked, but only when the host implements
            // SetupFlowListener.
            if (getSelectedDays().isEmpty()) {
                ((SetupFlowListener) host).disableNextButton();
            } else {
                ((SetupFlowListener) host).enableNextButton();
            }
        }
    }

    private ArrayList<Integer> getSelectedDays() {
        ArrayList<Integer> days = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).checked) {
                // Row i holds day i + 1, matching the 1 to 7 order built in initViews.
                days.add(i + 1);
            }
        }
        return days;
    }

    @Override
    public boolean canGoNext() {
        ArrayList<Integer> days = getSelectedDays();
        if (days.isEmpty()) {
            return false;
        }
        // Saved only when at least one day is checked; an empty choice leaves the stored days
        // untouched and blocks the step.
        WorkoutDataCache.saveWorkoutDays(getActivity(), days);
        return true;
    }

    @Override
    public boolean isInputValid(Activity activity) {
        // Reads the saved days, not the checkboxes, so unsaved toggles do not count.
        return activity != null && !WorkoutDataCache.getWorkoutDays(activity).isEmpty();
    }

    @Override
    public String getWarning() {
        if (!isAdded()) {
            // Empty while detached, because getString needs an attached fragment.
            return "";
        }
        return getString(R.string.select_workout_day_tip);
    }

    @Override
    protected String getFragmentName() {
        return "PlanFragment";
    }
}
