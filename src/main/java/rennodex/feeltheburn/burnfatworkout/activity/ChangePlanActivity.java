/*
 * Lets the user compare the plans passed in the "data" intent extra. initViews reads the list,
 * swaps a two-plan list for pro users and counts each plan's countable days with
 * countCompletableExercises. buildPlanItems then asks PlanHelper for every counted day's percent
 * and fills planItems with progress and days-left text. The adapter and item click listener are
 * set only when there is more than one row, and the back key closes with RESULT_OK.
 */
package rennodex.feeltheburn.burnfatworkout.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.cylalor.thirtydaylib.base.BaseActivity;

import rennodex.feeltheburn.burnfatworkout.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.BaseListAdapter;
import unnamed.PlanHelper;
import unnamed.PlanInfo;
import unnamed.PlanItem;
import unnamed.WorkoutInfo;

public class ChangePlanActivity extends BaseActivity {
    private BaseListAdapter<PlanItem> adapter;
    private View confirmButton;
    private ListView planList;

    private ArrayList<PlanInfo> plans = new ArrayList<>();
    /**
     * buildPlanItems clears and refills this same list object rather than replacing it.
     */
    List<PlanItem> planItems = new ArrayList<>();

    /**
     * Used by the back key; RESULT_OK (-1) is set before finish so the caller receives a success
     * code.
     */
    final void finishWithResult() {
        this.setResult(-1);
        this.finish();
    }

    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // Key code 4 is KEYCODE_BACK; returning true consumes it so super does not handle it as
        // well.
        if (i == 4) {
            this.finishWithResult();
            return true;
        }

        return super.onKeyDown(i, keyEvent);
    }

    @Override // com.cylalor.thirtydaylib.base.BaseActivity
    public void findViews() {
        this.planList = this.findViewById(R.id.list);
        this.confirmButton = this.findViewById(R.id.ly_change_confirm);
    }

    @Override // com.cylalor.thirtydaylib.base.BaseActivity
    public void initViews() {
        // The extra is cast unchecked; if it is missing, plans is null and the method returns
        // before any listener, including the confirm button's, is attached.
        this.plans = (ArrayList<PlanInfo>) this.getIntent().getSerializableExtra("data");
        if (this.plans == null) {
            return;
        } else {
            boolean isPro = com.cylalor.thirtydaylib.utils.UserPrefs.isProUser(this);
            // For pro users with exactly two plans the order is reversed, so the second plan is
            // listed first; a list of any other size keeps its order.
            if (this.plans.size() == 2 && isPro) {
                PlanInfo firstPlan = this.plans.get(0);
                PlanInfo secondPlan = this.plans.get(1);
                this.plans.clear();
                this.plans.add(secondPlan);
                this.plans.add(firstPlan);
            }
        }

        this.buildPlanItems(this.countCompletableExercises(this.plans));
        // With one row or none, no adapter is set here and only the confirm button is wired.
        if (this.planItems != null && this.planItems.size() > 1) {
            this.adapter = new ChangePlanAdapter(this, this, this.planItems, R.layout.item_change_plan);
            this.planList.setAdapter(this.adapter);
            this.planList.setOnItemClickListener(new ChangePlanItemClickListener(this));
        }

        this.confirmButton.setOnClickListener(new ChangePlanClickListener(this));
    }

    @Override // com.cylalor.thirtydaylib.base.BaseActivity
    public int getLayoutId() {
        return R.layout.activity_change_plan;
    }

    @Override // com.cylalor.thirtydaylib.base.BaseActivity
    public String getPageName() {
        return "ChangePlanActivity";
    }

    @Override // com.cylalor.thirtydaylib.base.BaseActivity
    public void setupActionBar() {
    }

    /**
     * Per-plan accumulator: totalReps holds the sum of daily percents, and perfectSets counts days
     * whose percent is exactly 100.
     */
    class PlanCounter {
        public int totalReps;
        public int perfectSets;

        PlanCounter() {
            this.totalReps = 0;
            this.perfectSets = 0;
        }
    }

    /**
     * Builds the rows in two passes: first it sums each plan's daily percents, then it formats
     * them. exerciseCounts.get(i) is taken as the day count of plans.get(i), so both lists must be
     * indexed the same way.
     */
    private void buildPlanItems(List<Integer> exerciseCounts) {
        if (exerciseCounts == null) {
            return;
        } else {

            try {
                Map<Integer, PlanCounter> counters = new HashMap<>();

                for (int planIndex = 0; planIndex < exerciseCounts.size(); ++planIndex) {
                    // Counters are keyed by plan index, and each one is created on first use.
                    PlanCounter counter = counters.get(planIndex);
                    if (counter == null) {
                        counter = new PlanCounter();
                        counters.put(planIndex, counter);
                    }

                    // Only days 0 to count-1 are queried; a plan with 3 countable days asks for
                    // days 0, 1 and 2.
                    for (int day = 0; day < exerciseCounts.get(planIndex); ++day) {
                        // Each plan is queried with its own level, in either order of the list.
                        int percent = PlanHelper.getProgressPercent(this, this.plans.get(planIndex).type, day);
                        if (percent == 100) {
                            ++counter.perfectSets;
                        }

                        counter.totalReps = counter.totalReps + percent;
                    }
                }

                // The list is cleared only after every percent has been fetched. An exception in
                // the first pass leaves the old rows in place, while one in the second pass leaves
                // a partial list.
                this.planItems.clear();

                for (int planIndex = 0; planIndex < exerciseCounts.size(); ++planIndex) {
                    PlanCounter counter = counters.get(planIndex);
                    if (counter == null) {
                        counter = new PlanCounter();
                    }

                    int total = exerciseCounts.get(planIndex);
                    // This is the mean daily percent: 3 days at 100, 50 and 0 give 150*100/300 =
                    // 50.0. Zero days (a personalized plan not yet set up) gives 0.
                    double progress = total == 0 ? 0 : (double) counter.totalReps * 100.0D / ((double) total * 100.0D);
                    // Locale.ENGLISH keeps '.' as the decimal separator so progressText parses
                    // back with Double.parseDouble; the replace guards against a comma as well.
                    DecimalFormat format = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.ENGLISH));
                    String progressText = format.format(progress).replace(",", ".");
                    // Days at exactly 100 percent count as done. For example, 30 days with 28
                    // perfect leave 2, shown as "2 days left", while 1 or 0 use the singular
                    // string.
                    int remaining = total - counter.perfectSets;
                    String remainingText = remaining > 1
                            ? remaining + " " + this.getString(R.string.td_days_left)
                            : remaining + " " + this.getString(R.string.td_day_left);

                    if (planIndex < this.plans.size()) {
                        PlanInfo plan = this.plans.get(planIndex);
                        if (plan != null) {
                            // The cast truncates, so "66.7" gives 66 as the numeric value while
                            // the label keeps "66.7%".
                            this.planItems.add(new PlanItem((int) Double.parseDouble(progressText), progressText + "%", remainingText, plan.type));
                        }
                    }
                }

            } catch (Exception e) {
                // Any failure is only logged, and the screen shows whatever planItems holds at
                // that point.
                e.printStackTrace();

            }
        }
    }

    /**
     * For each non-null plan, counts the days whose type is 0 or 2; types [0, 1, 2, 2] give 3. A
     * null plan adds no entry, and a null or empty source gives an empty list.
     */
    private List<Integer> countCompletableExercises(ArrayList<PlanInfo> source) {
        List<Integer> counts = new ArrayList<>();
        if (source != null && source.size() > 0) {
            for (int i = 0; i < source.size(); ++i) {
                PlanInfo plan = source.get(i);
                if (plan != null) {
                    int count = 0;

                    for (WorkoutInfo workout : plan.days) {
                        int type = workout.type;
                        if (type != 0 && type != 2) {
                            continue;
                        }
                        count++;
                    }

                    counts.add(count);
                }
            }
        }
        return counts;
    }
}
