/*
 * Describes one group of workout plans identified by a negative type code and derives its display
 * data: name, title, icon, exercise-count subtitle and duration text. Plans are loaded by type
 * from WorkoutDataCache or PlanHelper the first time the subtitle or duration is asked for, then
 * kept in the items field. A title given to the second constructor overrides the per-type name.
 * Subtitle and duration both read only the first loaded plan.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.cylalor.thirtydaylib.utils.ThirtyDayUtils;
import com.cylalor.thirtydaylib.utils.WorkoutDataCache;

import rennodex.feeltheburn.burnfatworkout.R;

import java.io.Serializable;
import java.util.ArrayList;

public class WorkoutGroup implements Serializable {

  public int type;
  /**
   * Starts empty. getSubtitle and getDateText reload it whenever it is null or empty, so a type
   * with no plans reloads on every call.
   */
  private ArrayList<WorkoutInfo> items = new ArrayList<>();
  private String title;
  private boolean hidden;

  /**
   * Leaves title null, so getName falls through to the per-type switch.
   */
  public WorkoutGroup(int type, boolean hidden) {
    this.type = type;
    this.hidden = hidden;
  }

  public int getIconRes(Context context) {
    return PlanHelper.getStretchCoverRes(context, type);
  }

  public String getSubtitle(Context context) {
    if (this.items == null || this.items.size() == 0) {
      this.items = loadItems(context);
    }
    if (this.items != null && this.items.size() > 0) {
      WorkoutInfo info = this.items.get(0);
      if (info != null && info.exercises != null) {
        // Counts the exercises of the first plan only. For example, 12 exercises give "12
        // <workouts>". With no plans, or a first plan without exercises, the result is "".
        return info.exercises.size() + " " + context.getString(R.string.workouts);
      }
    }
    return "";
  }

  public int getCompletedCount(Context context) {
    // Returns whatever PlanHelper.getDayCoverRes gives for this type with a null second argument.
    return PlanHelper.getDayCoverRes(context, null, type);
  }

  /**
   * Builds a fresh list without touching the field. Types with no case here, such as -26, -22,
   * -18, -14, -10 or -1, get an empty list.
   */
  public ArrayList<WorkoutInfo> loadItems(Context context) {
    ArrayList<WorkoutInfo> items = new ArrayList<>();
    switch (type) {
      case -29:
        items = WorkoutDataCache.getFishLinePlans(context);
        break;
      case -28:
        items = WorkoutDataCache.getShoulderPlans(context);
        break;
      case -27:
        items = WorkoutDataCache.getChestPlans(context);
        break;
      case -25:
        items = WorkoutDataCache.getLevelPlans(context);
        break;
      case -24:
        items = WorkoutDataCache.getTrainingDayPlans(context);
        break;
      case -23:
        items = WorkoutDataCache.getFitnessPlans(context);
        break;
      case -21:
        items = WorkoutDataCache.getBellyPlans(context);
        break;
      case -20:
        items = WorkoutDataCache.getButtPlans(context);
        break;
      case -19:
        items = WorkoutDataCache.getLegPlans(context);
        break;
      case -17:
        items = WorkoutDataCache.getAbPlans(context);
        break;
      case -16:
        items = WorkoutDataCache.getPremiumPlans(context);
        break;
      case -15:
        items = WorkoutDataCache.getTroubleZonePlans(context);
        break;
      case -13:
        items = WorkoutDataCache.getSubtitlePlans(context);
        break;
      case -12:
        items = WorkoutDataCache.getCardioPlans(context);
        break;
      case -11:
        items = WorkoutDataCache.getProfilePlans(context);
        break;
      case -9:
        items = WorkoutDataCache.getHiitPlans(context);
        break;
      case -8:
        items = WorkoutDataCache.getMastoidPlans(context);
        break;
      case -7:
        items = WorkoutDataCache.getLowerBodyPlans(context);
        break;
      case -6:
        items = WorkoutDataCache.getRoutinePlans(context);
        break;
      case -5:
        items = WorkoutDataCache.getArmPlans(context);
        break;
      case -4:
        items = WorkoutDataCache.getMinePlans(context);
        break;
      case -3:
        // Types -3 and -2 come from PlanHelper instead of the cache.
        items = PlanHelper.getSleepDays(context);
        break;
      case -2:
        items = PlanHelper.getMorningDays(context);
        break;
    }
    return items;
  }

  public String getDateText(Context context) {
    if (this.items == null || this.items.size() == 0) {
      this.items = loadItems(context);
    }
    if (this.items != null && this.items.size() > 0) {
      WorkoutInfo info = this.items.get(0);
      if (info != null) {
        return ThirtyDayUtils
            .formatMinutes(context, (long) (PlanHelper.calcPlanDuration(info.exercises) * 1000));
      }
    }
    return "";
  }

  /**
   * Maps the types in threes to a family title. Any type outside -29..-27, -25..-23, -21..-19,
   * -17..-15 and -13..-11 gets the default, which is the same string as the -13..-11 case.
   */
  public String getTitleText(Context context) {
    String title = context.getString(R.string.belly_fat_burner_hiit);
    switch (type) {
      case -29:
      case -28:
      case -27:
        title = context.getString(R.string.man_boobs);
        break;
      case -25:
      case -24:
      case -23:
        title = context.getString(R.string.core_hiit);
        break;
      case -21:
      case -20:
      case -19:
        title = context.getString(R.string.v_lines);
        break;
      case -17:
      case -16:
      case -15:
        title = context.getString(R.string.wider_shoulders);
        break;
      case -13:
      case -12:
      case -11:
        title = context.getString(R.string.belly_fat_burner_hiit);
        break;
    }
    return title;
  }

  /**
   * A non-empty custom title wins. Level names are built as family + " " + level, for example the
   * core string plus the beginner string for -23. Types -26, -22, -18, -14 and -10 give the bare
   * family name. Unknown types fall back to the morning string, the same as -2.
   */
  public String getName(Context context) {
    if (!TextUtils.isEmpty(title)) {
      return title;
    }
    String name = context.getString(R.string.morning);
    switch (type) {
      case -29:
        name = context.getString(R.string.man_boobs) + " " + context.getString(R.string.advanced);
        break;
      case -28:
        name = context.getString(R.string.man_boobs) + " " + context.getString(R.string.intermediate);
        break;
      case -27:
        name = context.getString(R.string.man_boobs) + " " + context.getString(R.string.beginner);
        break;
      case -26:
        name = context.getString(R.string.man_boobs);
        break;
      case -25:
        name = context.getString(R.string.core_hiit) + " " + context.getString(R.string.advanced);
        break;
      case -24:
        name = context.getString(R.string.core_hiit) + " " + context.getString(R.string.intermediate);
        break;
      case -23:
        name = context.getString(R.string.core_hiit) + " " + context.getString(R.string.beginner);
        break;
      case -22:
        name = context.getString(R.string.core_hiit);
        break;
      case -21:
        name = context.getString(R.string.v_lines) + " " + context.getString(R.string.advanced);
        break;
      case -20:
        name = context.getString(R.string.v_lines) + " " + context.getString(R.string.intermediate);
        break;
      case -19:
        name = context.getString(R.string.v_lines) + " " + context.getString(R.string.beginner);
        break;
      case -18:
        name = context.getString(R.string.v_lines);
        break;
      case -17:
        name = context.getString(R.string.wider_shoulders) + " " + context.getString(R.string.advanced);
        break;
      case -16:
        name = context.getString(R.string.wider_shoulders) + " " + context.getString(R.string.intermediate);
        break;
      case -15:
        name = context.getString(R.string.wider_shoulders) + " " + context.getString(R.string.beginner);
        break;
      case -14:
        name = context.getString(R.string.wider_shoulders);
        break;
      case -13:
        name = context.getString(R.string.belly_fat_burner_hiit) + " " + context.getString(R.string.advanced);
        break;
      case -12:
        name = context.getString(R.string.belly_fat_burner_hiit) + " " + context.getString(R.string.intermediate);
        break;
      case -11:
        name = context.getString(R.string.belly_fat_burner_hiit) + " " + context.getString(R.string.beginner);
        break;
      case -10:
        name = context.getString(R.string.belly_fat_burner_hiit);
        break;
      case -9:
        name = context.getString(R.string.stretch_run_post_title);
        break;
      case -8:
        name = context.getString(R.string.stretch_run_pre_title);
        break;
      case -7:
        name = context.getString(R.string.stretch_neck_title);
        break;
      case -6:
        name = context.getString(R.string.double_chin);
        break;
      case -5:
        name = context.getString(R.string.slim_face);
        break;
      case -4:
        name = context.getString(R.string.stretch_back_title);
        break;
      case -3:
        name = context.getString(R.string.sleep_workout);
        break;
      case -2:
        name = context.getString(R.string.morning);
        break;

    }
    return name;
  }

  /**
   * Delegates to PlanHelper.isFemaleOnlyHiit for this type.
   */
  public boolean isEnabled(Context context) {
    return PlanHelper.isFemaleOnlyHiit(context, type);
  }

  /**
   * Leaves hidden false and items empty. A non-empty title here makes getName return it for any
   * type.
   */
  public WorkoutGroup(int type, String title) {
    this.type = type;
    this.title = title;
  }
}
