/*
 * Maps program, plan and day ids to labels, covers, introductions, rest times and workout data,
 * and stores user-edited exercise lists as JSON strings in preferences. Day ids of -2 and below
 * select fixed special workouts through switch tables, while ids of 0 and up index days in level
 * data from ThirtyDayManager or the day list in WorkoutDataCache. Progress lookups read a map of
 * DayStat keyed by strings built with planKey and getDayPlanKey, so those key formats must match
 * what the progress writer uses. The morning and sleep lists are cached in public static fields
 * that are filled on first request. User plans are read and written under userPlanKey, with the
 * current program and plan taken from the ThirtyDayUtils level and day positions.
 */
package unnamed;

import android.content.Context;

import com.zj.lib.guidetips.Exercise;
import com.zj.lib.guidetips.GuideTipsLoader;
import com.zj.lib.guidetips.PlaySpeed;
import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.ThirtyDayManager;
import com.cylalor.thirtydaylib.utils.ThirtyDayUtils;
import com.cylalor.thirtydaylib.utils.UserPrefs;
import com.cylalor.thirtydaylib.utils.WorkoutDataCache;
import com.cylalor.thirtydaylib.utils.WorkoutVideoPaths;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 计划数据助手：
 * - 保存/加载计划
 * - ID 校验、封面与文案映射
 * - 时长计算
 * 仅封装静态方法，便于上层调用。
 */
public class PlanHelper {

    /**
     * Action ids whose videos sit under the "tai/f/" folder with no extension. isTaiId scans this
     * array linearly, so the order of entries has no effect on the result.
     */
    public static final int[] taiIds = {92, 66, 50, 68, 354, 51, 93, 94, 34, 33, 167, 169, 218, 280, 219, 243, 275, 281,
            408, 204, 203, 407, 202, 180, 20, 18, 27, 0, 11, 7, 89, 87, 127, 120, 6, 28, 17, 144, 10, 19, 26,
            8, 175, 21, 75, 86, 322, 88, 198, 38, 357, 91, 65, 109, 138, 164, 356, 37, 155, 52, 55, 137, 63, 90,
            240, 276, 282, 222, 239, 201, 264, 48, 70, 24, 177, 23, 141, 4, 15, 3, 12, 179, 85, 125, 76, 82, 49,
            40, 47, 78, 178, 140, 22, 377};

    /**
     * Cache for getMorningDays. It is refilled whenever it is null or empty, and it is public and
     * static, so any caller that changes the list changes what every later caller receives.
     */
    public static ArrayList<WorkoutInfo> morningDays = new ArrayList<>();
    /**
     * Cache for getSleepDays, filled and shared the same way as morningDays.
     */
    public static ArrayList<WorkoutInfo> sleepDays = new ArrayList<>();

    /**
     * Key for a saved user plan; program 1, plan 3 gives "user_plan-1-3". loadUserPlan and both
     * saveUserPlan overloads build it the same way, which is what lets a load find a save.
     */
    public static String userPlanKey(int programId, int planIndex) { return "user_plan-" + programId + "-" + planIndex; }

    /**
     * Program 1, plan 3 gives "1-3". findDayStat uses this key as the fallback when the day-level
     * key from getDayPlanKey has no progress entry.
     */
    public static String planKey(int programId, int planIndex) {
        return programId + "-" + planIndex;
    }

    /**
     * Special ids (below -1) take their title from getDayTitle. Other days are 0-based, so dayId 4
     * formats R.string.dayx with "5". Program 1 also adds the pro label before the day and the
     * section title for planIndex and optionIndex after it.
     */
    public static String getDayLabel(Context context, int programId, int dayId, int planIndex, int optionIndex) {
        if (isSpecialId(dayId)) return getDayTitle(context, dayId);
        if (programId == 1) {
            String proLabel = context.getString(R.string.pro);
            String modeName = WorkoutDataCache.getSectionTitle(context, planIndex, optionIndex);
            String dayLabel = context.getResources().getString(R.string.dayx, String.valueOf(dayId + 1));
            return proLabel + " " + dayLabel + " " + modeName;
        }
        return context.getResources().getString(R.string.dayx, String.valueOf(dayId + 1));
    }

    /**
     * Ids -2 and -3 are matched before the unlock check, so they get the same cover in every
     * program. For program 0 the unlock flag chooses the male or female free cover. Any program
     * other than 0 or 1 falls back to cover_free_male.
     */
    public static int getCoverRes(Context context, int programId, int dayId) {
        if (dayId == -2) return R.drawable.cover_morning;
        if (dayId == -3) return R.drawable.cover_sleep;
        boolean unlocked = ThirtyDayUtils.isUnlocked(context);
        if (programId == 0) {
            return unlocked ? R.drawable.cover_free_male : R.drawable.cover_free_female;
        }
        if (programId == 1) {
            return R.drawable.cover_pro;
        }
        return R.drawable.cover_free_male;
    }

    /**
     * Loads the morning warm-up level data once and stamps each non-null entry with position -2,
     * type 0 and level -2, so the entries carry the morning special-day id. If the load gives an
     * empty list, the cache stays empty and the next call loads again.
     */
    public static ArrayList<WorkoutInfo> getMorningDays(Context context) {
        if (morningDays == null || morningDays.size() == 0) {
            ArrayList<WorkoutInfo> list = ThirtyDayManager.getInstance(context).loadLevelData(WorkoutVideoPaths.getMorningWarmUp(context));
            for (int i = 0; i < list.size(); i++) {
                WorkoutInfo w = list.get(i);
                if (w != null) {
                    w.position = -2;
                    w.type = 0;
                    w.level = -2;
                }
            }
            morningDays = list;
        }
        return morningDays;
    }

    /**
     * Same lazy load as getMorningDays, but it uses the stretch-before-bed file and stamps -3, the
     * sleep special-day id.
     */
    public static ArrayList<WorkoutInfo> getSleepDays(Context context) {
        if (sleepDays == null || sleepDays.size() == 0) {
            ArrayList<WorkoutInfo> list = ThirtyDayManager.getInstance(context).loadLevelData(WorkoutVideoPaths.getStretchBeforeBed(context));
            for (int i = 0; i < list.size(); i++) {
                WorkoutInfo w = list.get(i);
                if (w != null) {
                    w.position = -3;
                    w.type = 0;
                    w.level = -3;
                }
                sleepDays = list;
            }
        }
        return sleepDays;
    }

    /**
     * Reads the JSON array string stored under userPlanKey and builds one ExerciseItem2 from each
     * element, in order.
     */
    public static ArrayList<ExerciseItem2> loadUserPlan(Context context, int programId, int planIndex) {
        ArrayList<ExerciseItem2> out = new ArrayList<>();
        String key = userPlanKey(programId, planIndex);
        // The default "[]" makes a plan that was never saved come back as an empty list, not as a
        // parse failure.
        String json = UserPrefs.getPrefString(context, key, new JSONArray().toString());
        try {
            JSONArray arr = new JSONArray(json);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject o = arr.getJSONObject(i);
                out.add(new ExerciseItem2(o));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return out;
    }

    /**
     * Only items with a non-zero time are stored. Their actype is reset to 0 on the caller's own
     * objects before serializing, so the list passed in is changed too.
     */
    private static void saveUserPlan(Context context, int programId, int planIndex, ArrayList<ExerciseItem2> exercises) {
        ArrayList<ExerciseItem2> cleaned = new ArrayList<>();
        for (ExerciseItem2 item : exercises) {
            if (item.time != 0) {
                item.actype = 0;
                cleaned.add(item);
            }
        }
        // Overwrites any earlier plan under the same key, so a list in which every item has time 0
        // stores "[]".
        String key = userPlanKey(programId, planIndex);
        UserPrefs.setPrefString(context, key, serializePlan(cleaned));
    }

    /**
     * Turns the items into a JSON array string in list order. Null entries are skipped.
     */
    public static String serializePlan(ArrayList<ExerciseItem2> exercises) {
        JSONArray arr = new JSONArray();
        for (ExerciseItem2 e : exercises) {
            if (e == null) {
                continue;
            }
            try {
                arr.put(e.toJson());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return arr.toString();
    }

    /**
     * The program is the current level and the plan index the current day, as the progress is saved.
     */
    public static DayStat getPlanStat(Context context, int dayId) {
        int programId = ThirtyDayUtils.getLevelPos(context);
        int planIndex = ThirtyDayUtils.getDayPos(context);
        // findDayStat tries the day-level key first and then the program-plan key, so the result
        // is null only when neither has an entry.
        return findDayStat(context, programId, planIndex, dayId);
    }

    public static ArrayList<WorkoutInfo> getCurrentDays(Context context) {
        int programId = ThirtyDayUtils.getLevelPos(context);
        int planIndex = ThirtyDayUtils.getDayPos(context);
        int dayId = ThirtyDayUtils.getDayPos(context);
        // The dayId handed on chooses the file: a position of -2 or -3 picks the morning or sleep
        // file, any other id below -1 gives an empty path, and any other value loads the free-plan
        // file.
        return getDaysForPlan(context, programId, planIndex, dayId);
    }

    /**
     * Loads using the same preference pairing as getPlanStat (getLevelPos, getDayPos).
     */
    public static ArrayList<ExerciseItem2> getUserPlan(Context context) {
        int programId = ThirtyDayUtils.getLevelPos(context);
        int planIndex = ThirtyDayUtils.getDayPos(context);
        return loadUserPlan(context, programId, planIndex);
    }

    /**
     * Saves under the pairing getUserPlan reads with.
     */
    public static void saveUserPlan(Context context, ArrayList<ExerciseItem2> exercises) {
        int programId = ThirtyDayUtils.getLevelPos(context);
        int planIndex = ThirtyDayUtils.getDayPos(context);
        saveUserPlan(context, programId, planIndex, exercises);
    }

    public static ActionInfo getActionTipsForItem(Context context, ExerciseItem2 item) {
        // A null item gives an empty ActionInfo, not null, so callers can use the result without a
        // check.
        if (item == null) return new ActionInfo();
        return getActionTips(context, item.actionId);
    }

    /**
     * Builds one video entry per play speed. The woman's speeds are used unless it is an empty list,
     * in which case the man's are used; a null list yields no entries. For tai ids, id 92 and
     * speed name "a" give "tai/f/92/a"; for other ids, id 5 gives "5/a.ext".
     */
    public static ActionInfo getActionTips(Context context, int actionId) {
        List<ExerciseItem> items = new ArrayList<>();
        Exercise e = GuideTipsLoader.getInstance(context).exercises.get(actionId);
        // When the loader has no exercise for this id, the ActionInfo returned has no video items.
        if (e != null) {
            List<PlaySpeed> tips = e.womanPlaySpeeds;
            if (tips != null && tips.size() == 0) {
                tips = e.manPlaySpeeds;
            }
            if (tips != null) {
                boolean taiAction = isTaiId(actionId);
                String folder = taiAction ? "tai/f/" : "";
                String end = taiAction ? "" : ".ext";
                for (PlaySpeed ps : tips) {
                    // A null speed entry is skipped, so the number of items can be smaller than
                    // the number of speeds.
                    if (ps == null) continue;
                    String videoPath = folder + actionId + "/" + ps.name + end;
                    items.add(new ExerciseItem(videoPath, ps.speed));
                }
            }
        }
        return new ActionInfo(items);
    }

    public static boolean isTaiId(int actionId) {
        for (int id : taiIds) {
            if (id == actionId) {
                return true;
            }
        }
        return false;
    }

    // 计时动作按秒计，计次动作每次按 3 秒计；动作之间加休息时间，最后再加 10 秒
    public static int calcPlanDuration(ArrayList<ExerciseItem2> items) {
        if (items == null || items.size() <= 0) {
            return 0;
        }
        int total = 0;
        for (int i = 0; i < items.size(); i++) {
            ExerciseItem2 e = items.get(i);
            if (e == null) continue;
            total += e.isTimeBased() ? e.time : e.time * 3;
            if (i != items.size() - 1) {
                total += e.getRestTime();
            }
        }
        return total + 10;
    }

    /**
     * Maps each action id in the list to its video tips. When an id appears more than once, the
     * later entry replaces the earlier, but both are built from the same id. Null entries are
     * skipped, and a null list gives an empty map.
     */
    public static Map<Integer, ActionInfo> buildTipsMap(Context context, ArrayList<ExerciseItem2> exercises) {
        Map<Integer, ActionInfo> map = new HashMap<>();
        if (exercises != null) {
            for (int i = 0; i < exercises.size(); i++) {
                ExerciseItem2 e = exercises.get(i);
                if (e == null) continue;
                ActionInfo tips = getActionTips(context, e.actionId);
                if (tips != null) {
                    map.put(e.actionId, tips);
                }
            }
        }
        return map;
    }

    /**
     * Only -2 and below count as special, so -1 is treated like an ordinary day here;
     * getProgressPercent treats -1 as "no day".
     */
    public static boolean isSpecialId(int id) {
        return id < -1;
    }

    /**
     * Program 0 reads the stored body list and program 1 the stretch list. Any other program keeps
     * "[]" and gets an empty list. Both lists are written by initVersionedData, so reading them
     * before it has run gives the empty default.
     */
    public static ArrayList<ActionOption> getAllExercises(Context context, int programId) {
        ArrayList<ActionOption> list = new ArrayList<>();
        String json = new JSONArray().toString();
        if (programId == 0) {
            json = UserPrefs.getPrefString(context, "all_exercise_in_body",
                    new JSONArray().toString());
        } else if (programId == 1) {
            json = UserPrefs.getPrefString(context, "all_exercise_in_stretch",
                    new JSONArray().toString());
        }
        try {
            JSONArray arr = new JSONArray(json);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj = arr.getJSONObject(i);
                ActionOption item = new ActionOption(obj);
                list.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Checks version markers in preferences and fills the exercise lists on first run. A negative
     * plan version clears the user plans and resets the version to 0. The marker defaults to 0, so
     * a fresh install does not clear anything.
     */
    public static void initVersionedData(Context context) {
        int exerciseVersion = UserPrefs.getPrefInt(context, "EXERCISE_PLAN_VERSION", 0);
        if (exerciseVersion < 0) {
            UserPrefs.clearUserPlan(context);
            UserPrefs.setIntPref(context, "EXERCISE_PLAN_VERSION", 0);
        }
        int allBodyVersion = UserPrefs.getPrefInt(context, "all_exercise_in_body_version", -1);
        // The list marker defaults to -1, so the first call copies the asset JSON into preferences
        // and stores version 0. Later calls leave the stored list as it is, so the unlock state at
        // that first call decides which body list is kept, even if the state changes later.
        if (allBodyVersion < 0) {
            String bodyJson = ThirtyDayUtils.isUnlocked(context)
                    ? ThirtyDayUtils.readAssetText(context, "free_male_ids.json")
                    : ThirtyDayUtils.readAssetText(context, "free_female_ids.json");
            UserPrefs.setPrefString(context, "all_exercise_in_body", bodyJson);
            UserPrefs.setIntPref(context, "all_exercise_in_body_version", 0);
        }
        int allStretchVersion = UserPrefs.getPrefInt(context, "all_exercise_in_stretch_version", -1);
        if (allStretchVersion < 0) {
            String stretchJson = ThirtyDayUtils.readAssetText(context, "all_stretch_ids.json");
            UserPrefs.setPrefString(context, "all_exercise_in_stretch", stretchJson);
            UserPrefs.setIntPref(context, "all_exercise_in_stretch_version", 0);
        }
    }

    /**
     * A null context gives "". Each group of three ids shares a group title with a level suffix;
     * for example -25 gives the core HIIT title plus "advanced". Ids not listed, such as -10, -14,
     * -18, -22, -26, -1 and ids of 0 and up, fall to the morning title.
     */
    public static String getDayTitle(Context context, int dayId) {
        if (context == null) return "";
        switch (dayId) {
            case -29:
                return context.getString(R.string.man_boobs) + " " + context.getString(R.string.advanced);
            case -28:
                return context.getString(R.string.man_boobs) + " " + context.getString(R.string.intermediate);
            case -27:
                return context.getString(R.string.man_boobs) + " " + context.getString(R.string.beginner);
            case -25:
                return context.getString(R.string.core_hiit) + " " + context.getString(R.string.advanced);
            case -24:
                return context.getString(R.string.core_hiit) + " " + context.getString(R.string.intermediate);
            case -23:
                return context.getString(R.string.core_hiit) + " " + context.getString(R.string.beginner);
            case -21:
                return context.getString(R.string.v_lines) + " " + context.getString(R.string.advanced);
            case -20:
                return context.getString(R.string.v_lines) + " " + context.getString(R.string.intermediate);
            case -19:
                return context.getString(R.string.v_lines) + " " + context.getString(R.string.beginner);
            case -17:
                return context.getString(R.string.wider_shoulders) + " " + context.getString(R.string.advanced);
            case -16:
                return context.getString(R.string.wider_shoulders) + " " + context.getString(R.string.intermediate);
            case -15:
                return context.getString(R.string.wider_shoulders) + " " + context.getString(R.string.beginner);
            case -13:
                return context.getString(R.string.belly_fat_burner_hiit) + " " + context.getString(R.string.advanced);
            case -12:
                return context.getString(R.string.belly_fat_burner_hiit) + " " + context.getString(R.string.intermediate);
            case -11:
                return context.getString(R.string.belly_fat_burner_hiit) + " " + context.getString(R.string.beginner);
            case -9:
                return context.getString(R.string.stretch_run_post_title);
            case -8:
                return context.getString(R.string.stretch_run_pre_title);
            case -7:
                return context.getString(R.string.stretch_neck_title);
            case -6:
                return context.getString(R.string.double_chin);
            case -5:
                return context.getString(R.string.slim_face);
            case -4:
                return context.getString(R.string.stretch_back_title);
            case -3:
                return context.getString(R.string.sleep_workout);
            case -2:
                return context.getString(R.string.morning);
            default:
                return context.getString(R.string.morning);
        }
    }


    /**
     * Inside each group, the lowest id is advanced, the next is intermediate and the highest
     * listed one is beginner. Any other id, including the first id of each group, returns
     * beginner. There is no null check on context here, unlike in getDayTitle.
     */
    public static String getLevelName(Context context, int dayId) {
        switch (dayId) {
            case -29:
            case -25:
            case -21:
            case -17:
            case -13:
                return context.getString(R.string.advanced);
            case -28:
            case -24:
            case -20:
            case -16:
            case -12:
                return context.getString(R.string.intermediate);
            case -27:
            case -23:
            case -19:
            case -15:
            case -11:
                return context.getString(R.string.beginner);
            default:
                return context.getString(R.string.beginner);
        }
    }

    /**
     * Program 2 gives an empty name. Any program other than 1 or 2 uses the app name.
     */
    public static String getPlanName(Context context, int programId) {
        switch (programId) {
            case 0:
                return context.getString(R.string.app_name);
            case 1:
                return context.getString(R.string.personalized_plan);
            case 2:
                return "";
            default:
                return context.getString(R.string.app_name);
        }
    }

    /**
     * programId does not affect the result; every program gets the same kcal string.
     */
    public static String getKcalText(Context context, int programId) {
        return context.getString(R.string.rp_kcal);
    }

    /**
     * Checks run in order. -4 and -7 share the neck description, and -14 takes the
     * intermediate/advanced shoulder text while -15 takes the beginner text.
     */
    public static String getDayIntroduction(Context context, WorkoutInfo info, int dayId) {
        if (dayId == -2) {
            return context.getString(R.string.morning_introduction);
        } else if (dayId == -3) {
            return context.getString(R.string.intro_stretch_before_sleep);
        } else if (dayId == -4) {
            return context.getString(R.string.des_neck);
        } else if (dayId == -5) {
            return context.getString(R.string.slim_face_des);
        } else if (dayId == -6) {
            return context.getString(R.string.double_chin_des);
        } else if (dayId == -7) {
            return context.getString(R.string.des_neck);
        } else if (dayId == -8) {
            return context.getString(R.string.des_run_pre);
        } else if (dayId == -9) {
            return context.getString(R.string.des_run_post);
        } else if (dayId == -10 || dayId == -11 || dayId == -12 || dayId == -13) {
            return context.getString(R.string.introduction_content);
        } else if (dayId == -22 || dayId == -23 || dayId == -24 || dayId == -25) {
            return context.getString(R.string.core_hiit_instruction);
        } else if (dayId == -26 || dayId == -27 || dayId == -28 || dayId == -29) {
            return context.getString(R.string.man_boobs_introduction);
        } else if (dayId == -18 || dayId == -19 || dayId == -20 || dayId == -21) {
            return context.getString(R.string.v_cut_introduction);
        } else if (dayId == -14 || dayId == -16 || dayId == -17) {
            return context.getString(R.string.wider_shoulder_intermediate_advanced_introduction);
        } else if (dayId == -15) {
            return context.getString(R.string.wider_shoulder_beginner_introduction);
        } else {
            // For ordinary days, type 0 wins over level. Level 2 passes restInterval as the zone
            // argument to getTroubleZoneTitle. A null info, or a level other than 0, 1 or 2, falls
            // back to the lose-weight text.
            if (info != null) {
                if (info.type == 0) {
                    return context.getString(R.string.lose_weight_keep_fit);
                }
                if (info.level == 0) {
                    return context.getString(R.string.cardio_des);
                } else if (info.level == 1) {
                    return context.getString(R.string.tip_pro_plan_full_body);
                } else if (info.level == 2) {
                    String ret = WorkoutDataCache.getTroubleZoneTitle(context, info.restInterval);
                    return ret;
                }
            }
            return context.getString(R.string.lose_weight_keep_fit);
        }
    }

    /**
     * Looks up a progress entry, first by the key from getDayPlanKey and then by planKey. Example:
     * program 0, plan 3 first tries "0-3-1000" and then "0-3". The result is null when neither key
     * is present.
     */
    public static DayStat findDayStat(Context context, int programId, int planIndex, int dayId) {
        HashMap<String, DayStat> map = ThirtyDayUtils.getExerciseProgress(context);
        String key = getDayPlanKey(context, programId, planIndex, dayId);
        DayStat stat = map.get(key);
        if (stat == null) {
            key = planKey(programId, planIndex);
            stat = map.get(key);
        }
        return stat;
    }

    /**
     * Finds the WorkoutInfo for a day. Any exception during the lookup, such as a missing list or
     * an index out of range, is caught, and null is returned.
     */
    public static WorkoutInfo getDayAt(Context context, int programId, int dayId, int sectionType, int sectionIndex) {
        WorkoutInfo info = null;
        try {
            if (dayId >= 0) {
                // Program 0 indexes the free-plan level data directly by dayId. Other programs
                // read the DayPlan, ask it which section type sectionType maps to, and use that
                // type's stored index.
                if (programId == 0) {
                    info = ThirtyDayManager.getInstance(context).loadLevelData(WorkoutVideoPaths.getFree(context)).get(dayId);
                } else {
                    ArrayList<DayPlan> dayList = WorkoutDataCache.getDayList(context);
                    if (dayList != null && dayId < dayList.size()) {
                        DayPlan dayPlan = dayList.get(dayId);
                        int pos = dayPlan.getSectionType(sectionType);
                        switch (pos) {
                            case 0:
                                // The stored cardio, body and zone indexes are 1-based. An index
                                // of 0 becomes -1, which throws and is caught, so that section
                                // gives null. A section type other than 0, 1 or 2 also leaves info
                                // null.
                                int index = dayPlan.cardioIndex - 1;
                                ArrayList<WorkoutInfo> list = WorkoutDataCache.getHipPlans(context, sectionIndex);
                                info = list.get(index);
                                break;
                            case 1:
                                ArrayList<WorkoutInfo> list1 = WorkoutDataCache.getSubtitlePlansByType(context, sectionIndex);
                                info = list1.get(dayPlan.bodyIndex - 1);
                                break;
                            case 2:
                                ArrayList<WorkoutInfo> list3 = WorkoutDataCache.getTroubleZonePlansByZone(context, sectionIndex);
                                info = list3.get(dayPlan.zoneIndex - 1);
                                break;
                        }
                    }
                }
            } else {
                // Each listed special id takes the first entry of its own list. Ids not listed,
                // such as -1, -10, -14, -18, -22 and -26, return null.
                switch (dayId) {
                    case -29:
                        info = WorkoutDataCache.getFishLinePlans(context).get(0);
                        break;
                    case -28:
                        info = WorkoutDataCache.getShoulderPlans(context).get(0);
                        break;
                    case -27:
                        info = WorkoutDataCache.getChestPlans(context).get(0);
                        break;
                    case -25:
                        info = WorkoutDataCache.getLevelPlans(context).get(0);
                        break;
                    case -24:
                        info = WorkoutDataCache.getTrainingDayPlans(context).get(0);
                        break;
                    case -23:
                        info = WorkoutDataCache.getFitnessPlans(context).get(0);
                        break;
                    case -21:
                        info = WorkoutDataCache.getBellyPlans(context).get(0);
                        break;
                    case -20:
                        info = WorkoutDataCache.getButtPlans(context).get(0);
                        break;
                    case -19:
                        info = WorkoutDataCache.getLegPlans(context).get(0);
                        break;
                    case -17:
                        info = WorkoutDataCache.getAbPlans(context).get(0);
                        break;
                    case -16:
                        info = WorkoutDataCache.getPremiumPlans(context).get(0);
                        break;
                    case -15:
                        info = WorkoutDataCache.getTroubleZonePlans(context).get(0);
                        break;
                    case -13:
                        info = WorkoutDataCache.getSubtitlePlans(context).get(0);
                        break;
                    case -12:
                        info = WorkoutDataCache.getCardioPlans(context).get(0);
                        break;
                    case -11:
                        info = WorkoutDataCache.getProfilePlans(context).get(0);
                        break;
                    case -9:
                        info = WorkoutDataCache.getHiitPlans(context).get(0);
                        break;
                    case -8:
                        info = WorkoutDataCache.getMastoidPlans(context).get(0);
                        break;
                    case -7:
                        info = WorkoutDataCache.getLowerBodyPlans(context).get(0);
                        break;
                    case -6:
                        info = WorkoutDataCache.getRoutinePlans(context).get(0);
                        break;
                    case -5:
                        info = WorkoutDataCache.getArmPlans(context).get(0);
                        break;
                    case -4:
                        info = WorkoutDataCache.getMinePlans(context).get(0);
                        break;
                    case -3:
                        info = getSleepDays(context).get(0);
                        break;
                    case -2:
                        info = getMorningDays(context).get(0);
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * Only the morning (-2) and sleep (-3) days have a file path. Every other id gives an empty
     * string.
     */
    public static String getDayFilePath(Context context, int dayId) {
        if (dayId == -2) {
            return WorkoutVideoPaths.getMorningWarmUp(context);
        } else if (dayId == -3) {
            return WorkoutVideoPaths.getStretchBeforeBed(context);
        }
        return "";
    }

    // 专业计划的非特殊日按分段区分记录，其余统一用 1000
    public static String getDayPlanKey(Context context, int programId, int planIndex, int dayId) {
        // The special test is applied to planIndex, not to dayId. Example: program 1, plan 4,
        // dayId 2 gives "1-4-" followed by the current trouble zone; dayId 0 gives "1-4-0"; and
        // program 0, plan 4 gives "0-4-1000" for any day. getProgressPercent sums every key with
        // the same "program-plan-" prefix.
        int key = dayId;
        if (programId == 1 && !isSpecialId(planIndex)) {
            if (dayId == 2) {
                key = WorkoutDataCache.getTroubleZone(context);
            }
        } else {
            key = 1000;
        }
        return programId + "-" + planIndex + "-" + key;
    }

    /**
     * Covers 9 to 32 except 12, 16, 20, 24 and 28.
     */
    public static boolean isCardioId(int id) {
        boolean isCardio = id == 9 || id == 10 || id == 11 || id == 13 || id == 14 || id == 15 || id == 17
                || id == 18 || id == 19 || id == 21 || id == 22 || id == 23 || id == 25 || id == 26 || id == 27
                || id == 29 || id == 30 || id == 31 || id == 32;
        return isCardio;
    }

    /**
     * True for every id from -2 to -9 and for no other.
     */
    public static boolean isStretchId(int id) {
        boolean isStretch = id == -5
                || id == -6
                || id == -2
                || id == -3
                || id == -4
                || id == -8
                || id == -9
                || id == -7;
        return isStretch;
    }

    /**
     * True exactly for the ids 8 through 27, inclusive.
     */
    public static boolean isBodyAction(int id) {
        boolean isBody = id == 8 || id == 9 || id == 10 || id == 11 || id == 12 || id == 13 || id == 14
                || id == 15 || id == 16 || id == 17 || id == 18 || id == 19 || id == 20 || id == 21 || id == 22
                || id == 23 || id == 24 || id == 25 || id == 26 || id == 27;
        return isBody;
    }

    /**
     * The listed ids together form the whole range -10 to -29.
     */
    public static boolean isHiitId(int id) {
        boolean isHiit = id == -10 || id == -11 || id == -12 || id == -13
                || id == -14 || id == -15 || id == -16 || id == -17
                || id == -22 || id == -23 || id == -24 || id == -25
                || id == -18 || id == -19 || id == -20 || id == -21
                || id == -26 || id == -27 || id == -28 || id == -29;
        return isHiit;
    }

    /**
     * True for the first id of each HIIT group. getDayTitle, getDayIndex and getDayAt have no case
     * for these ids, so they take their default branch.
     */
    public static boolean isSpecialDay(int id) {
        boolean isSpecial = id == -10
                || id == -14
                || id == -18
                || id == -22
                || id == -26;
        return isSpecial;
    }

    /**
     * The unlock flag is read as the male flag, so this is true only when the app is not unlocked
     * and the id is -11, -12 or -13.
     */
    public static boolean isFemaleOnlyHiit(Context context, int id) {
        boolean male = ThirtyDayUtils.isUnlocked(context);
        return !male && (id == -11 || id == -12 || id == -13);
    }

    public static boolean isFaceExercise(int id) {
        boolean isFace = id == -5 || id == -6;
        return isFace;
    }


    /**
     * For group ids the result is -dayId - 2; for example -29 gives 27 and -11 gives 9. -9 and -8
     * give 30 and 29, and -6 and -5 give 32 and 31. Every other id, including -7, -4, -3, -2, the
     * first id of each group and ids of 0 and up, gives 8.
     */
    public static int getDayIndex(int dayId) {
        switch (dayId) {
            case -29:
                return 27;
            case -28:
                return 26;
            case -27:
                return 25;
            case -25:
                return 23;
            case -24:
                return 22;
            case -23:
                return 21;
            case -21:
                return 19;
            case -20:
                return 18;
            case -19:
                return 17;
            case -17:
                return 15;
            case -16:
                return 14;
            case -15:
                return 13;
            case -13:
                return 11;
            case -12:
                return 10;
            case -11:
                return 9;
            case -9:
                return 30;
            case -8:
                return 29;
            case -6:
                return 32;
            case -5:
                return 31;
            default:
                return 8;
        }
    }

    /**
     * Types 0, 4, 48 and 141 give 1200 seconds, and types 15 and 140 give 300. Any other type
     * returns restInterval unchanged; for example, type 7 with restInterval 30 gives 30.
     */
    public static int getRestSeconds(int type, int restInterval) {
        if (type == 0 || type == 4) {
            return 20 * 60;
        } else if (type == 15) {
            return 5 * 60;
        } else {
            if (type == 141) {
                return 20 * 60;
            } else if (type == 140) {
                return 5 * 60;
            } else if (type == 48) {
                return 20 * 60;
            } else {
                return restInterval;
            }
        }
    }

    /**
     * Ids -26 to -14 use their group's level cover, and the first id of each group reuses the
     * level-3 cover. -16 uses the _big shoulder variant, unlike getDayCoverRes. HIIT ids -10 to
     * -13 choose by the unlock flag. -2 to -9 and every other id get cover_morning.
     */
    public static int getStretchCoverRes(Context context, int dayId) {
        boolean male = ThirtyDayUtils.isUnlocked(context);
        int defaultCover = R.drawable.cover_morning;
        switch (dayId) {
            case -29:
                return R.drawable.pic_cover_stretch_boobs3;
            case -28:
                return R.drawable.pic_cover_stretch_boobs2;
            case -27:
                return R.drawable.pic_cover_stretch_boobs1;
            case -26:
                return R.drawable.pic_cover_stretch_boobs3;
            case -25:
                return R.drawable.pic_cover_stretch_core3;
            case -24:
                return R.drawable.pic_cover_stretch_core2;
            case -23:
                return R.drawable.pic_cover_stretch_core1;
            case -22:
                return R.drawable.pic_cover_stretch_core3;
            case -21:
                return R.drawable.pic_cover_stretch_v_cut3;
            case -20:
                return R.drawable.pic_cover_stretch_v_cut2;
            case -19:
                return R.drawable.pic_cover_stretch_v_cut1;
            case -18:
                return R.drawable.pic_cover_stretch_v_cut3;
            case -17:
                return R.drawable.pic_cover_stretch_shoulders3;
            case -16:
                return R.drawable.pic_cover_stretch_shoulders2_big;
            case -15:
                return R.drawable.pic_cover_stretch_shoulders1;
            case -14:
                return R.drawable.pic_cover_stretch_shoulders3;
            case -13:
                return male ? R.drawable.hiit_m_advanced : R.drawable.hiit_f_advanced;
            case -12:
                return male ? R.drawable.hiit_m_intermediate : R.drawable.hiit_f_intermediate;
            case -11:
                return male ? R.drawable.hiit_m_beginner : R.drawable.hiit_f_beginner;
            case -10:
                return male ? R.drawable.hiit_m_advanced : R.drawable.hiit_f_advanced;
            default:
                return defaultCover;
        }
    }

    /**
     * Uses the same group mapping as getStretchCoverRes except for -16, and also gives fixed
     * covers for -2 to -9.
     */
    public static int getDayCoverRes(Context context, WorkoutInfo info, int dayId) {
        boolean male = ThirtyDayUtils.isUnlocked(context);
        switch (dayId) {
            case -29:
                return R.drawable.pic_cover_stretch_boobs3;
            case -28:
                return R.drawable.pic_cover_stretch_boobs2;
            case -27:
                return R.drawable.pic_cover_stretch_boobs1;
            case -26:
                return R.drawable.pic_cover_stretch_boobs3;
            case -25:
                return R.drawable.pic_cover_stretch_core3;
            case -24:
                return R.drawable.pic_cover_stretch_core2;
            case -23:
                return R.drawable.pic_cover_stretch_core1;
            case -22:
                return R.drawable.pic_cover_stretch_core3;
            case -21:
                return R.drawable.pic_cover_stretch_v_cut3;
            case -20:
                return R.drawable.pic_cover_stretch_v_cut2;
            case -19:
                return R.drawable.pic_cover_stretch_v_cut1;
            case -18:
                return R.drawable.pic_cover_stretch_v_cut3;
            case -17:
                return R.drawable.pic_cover_stretch_shoulders3;
            case -16:
                return R.drawable.pic_cover_stretch_shoulders2;
            case -15:
                return R.drawable.pic_cover_stretch_shoulders1;
            case -14:
                return R.drawable.pic_cover_stretch_shoulders3;
            case -13:
                return male ? R.drawable.hiit_m_advanced : R.drawable.hiit_f_advanced;
            case -12:
                return male ? R.drawable.hiit_m_intermediate : R.drawable.hiit_f_intermediate;
            case -11:
                return male ? R.drawable.hiit_m_beginner : R.drawable.hiit_f_beginner;
            case -10:
                return male ? R.drawable.hiit_m_advanced : R.drawable.hiit_f_advanced;
            case -9:
                return R.drawable.pic_cover_run2;
            case -8:
                return R.drawable.pic_cover_runner;
            case -7:
                return R.drawable.pic_cover_neck;
            case -6:
                return R.drawable.pic_cover_face2;
            case -5:
                return R.drawable.pic_cover_face;
            case -4:
                return R.drawable.pic_cover_back;
            case -3:
                return R.drawable.cover_sleep;
            case -2:
                return R.drawable.cover_morning;
            default:
                // For ordinary days, type 0 picks the free cover by the unlock flag, levels 0 and
                // 1 have fixed green covers, and level 2 passes restInterval to getGreenBgRes. A
                // null info or any other level gives cover_free_female.
                if (info != null) {
                    if (info.type == 0) {
                        return male ? R.drawable.cover_free_male : R.drawable.cover_free_female;
                    }
                    if (info.level == 0) {
                        return R.drawable.pic_cardio_green_bg;
                    } else if (info.level == 1) {
                        return R.drawable.pic_body_green_bg;
                    } else if (info.level == 2) {
                        int id = WorkoutDataCache.getGreenBgRes(context, info.restInterval);
                        return id;
                    }
                }
                return R.drawable.cover_free_female;
        }
    }

    /**
     * Gives the completion percentage of one day from the stored progress. A dayType of -1 returns
     * 0 without reading anything.
     */
    public static int getProgressPercent(Context context, int levelType, int dayType) {
        int completed = 0;
        int total = 0;
        if (dayType != -1) {
            if (levelType == 0) {
                total = 100;
            } else {
                // Each non-zero section index adds 100 to the total. For example, cardio 2, body 0
                // and zone 1 give 200, and a day with all three indexes at 0 returns 0 before any
                // division.
                DayPlan plan = WorkoutDataCache.getDayList(context).get(dayType);
                if (plan != null) {
                    total = plan.cardioIndex == 0 ? 0 : 100;
                    if (plan.bodyIndex != 0) {
                        total += 100;
                    }
                    if (plan.zoneIndex != 0) {
                        total += 100;
                    }
                }
            }
            HashMap<String, DayStat> progressMap = ThirtyDayUtils.getExerciseProgress(context);
            for (String key : progressMap.keySet()) {
                DayStat stat = progressMap.get(key);
                // Adds the progress of every entry whose key starts with "levelType-dayType-", so
                // every section key written by getDayPlanKey for that program and plan is counted.
                if (key != null && key.startsWith(levelType + "-" + dayType + "-") && stat != null) {
                    completed += stat.progress;
                }
            }
            if (total == 0) {
                return 0;
            }
            // Integer division truncates; for example, progress 100 and 50 against a total of 200
            // gives 75, and 1 against 3 would give 33.
            return (completed * 100) / total;
        }
        return 0;
    }


    public static ArrayList<WorkoutInfo> getDaysForPlan(Context context, int programId, int planIndex, int dayId) {
        ArrayList<WorkoutInfo> days = new ArrayList<>();
        // Special ids use getDayFilePath, which gives an empty path for ids other than -2 and -3.
        // Every other id loads the free-plan file.
        String filePath = isSpecialId(dayId) ? getDayFilePath(context, dayId) : WorkoutVideoPaths.getFree(context);
        return ThirtyDayManager.getInstance(context).loadLevelData(filePath);
    }
}
