/*
 * One page of the setup flow. initViews reads the stored level, defaulting to 1 (intermediate).
 * Clicks change the level only in memory and restyle the three options. canGoNext writes the level
 * to exercise_level, drops the cached workout data and logs the choice. It always lets the user go
 * on, so reaching the next page always saves a level.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.utils.UserPrefs;
import com.cylalor.thirtydaylib.utils.WorkoutDataCache;
import com.obrobex.firebase_analytics.FirebaseActionLogger;

/**
 * Setup step "fitness level": beginner, intermediate or advanced (0, 1, 2), stored as exercise_level, from
 * which the plan takes its exercises' counts.
 */
public class SetupPage2Fragment extends BaseSetupFragment implements View.OnClickListener {
    /**
     * Indexed by level: positions 0, 1 and 2 are beginner, intermediate and advanced, and the
     * index of the tapped view becomes the level.
     */
    private final TextView[] levelViews = new TextView[3];
    private int level;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_step2;
    }

    @Override
    public void bindViews() {
        levelViews[0] = (TextView) findView(R.id.tv_beginner);
        levelViews[1] = (TextView) findView(R.id.tv_intermediate);
        levelViews[2] = (TextView) findView(R.id.tv_advanced);
    }

    @Override
    public void initViews() {
        if (!isAdded()) {
            return;
        }
        // Read again on every initViews, so an unsaved choice is lost if the views are rebuilt.
        level = UserPrefs.getPrefInt(getActivity(), "exercise_level", 1);
        for (TextView view : levelViews) {
            view.setOnClickListener(this);
        }
        showLevel();
    }

    private void showLevel() {
        for (int i = 0; i < levelViews.length; i++) {
            boolean selected = i == level;
            // Exactly one option is highlighted; a stored level outside 0 to 2 would highlight
            // none.
            levelViews[i].setBackgroundResource(selected ? R.drawable.bg_primary_round_ripple : R.drawable.bg_gray_round_stroke_3dp_ripple);
            levelViews[i].setTextColor(getResources().getColor(selected ? R.color.td_white : R.color.td_gray));
        }
    }

    @Override
    public void onClick(View view) {
        if (!isAdded()) {
            return;
        }
        // A click from a view not in the array leaves the level as it was.
        for (int i = 0; i < levelViews.length; i++) {
            if (view == levelViews[i]) {
                level = i;
            }
        }
        showLevel();
    }

    @Override
    public boolean canGoNext() {
        // A detached page lets the flow go on without saving.
        if (!isAdded()) {
            return true;
        }
        // Saved only here, when the user goes on; leaving the page any other way keeps the old
        // stored level.
        UserPrefs.setIntPref(getActivity(), "exercise_level", level);
        // the plans are built again with the counts of the new level
        WorkoutDataCache.clearCache();
        // Logged as text; for example, level 2 is sent as "2".
        FirebaseActionLogger.logExerciseLevel(getActivity(), String.valueOf(level));
        return true;
    }

    @Override
    public boolean isInputValid(Activity activity) {
        // Any level, including the default, passes.
        return true;
    }

    @Override
    public String getWarning() {
        if (!isAdded()) {
            return "";
        }
        return getString(R.string.choose_fitness_level);
    }

    @Override
    protected String getFragmentName() {
        return "Step2";
    }
}
