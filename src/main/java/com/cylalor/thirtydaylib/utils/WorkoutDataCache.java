/*
 * Keeps one shared cache of workout plan lists and of the parsed day schedule, plus helpers that
 * turn zone, section and page codes into images, strings and page ids. Most plan getters take the
 * same path: they check a list on the singleton, and only when it is null or empty they load it
 * through ThirtyDayManager.loadLevelData from a WorkoutVideoPaths path. They then stamp it with
 * applyPlanType or applyPlanSettings, store it, and return that same list object. getRoutinePlans
 * and getArmPlans skip the cache and build a fresh, trimmed list on each call. Workout days,
 * trouble zone and exercise level come from UserPrefs, and clearCache resets the rep count so that
 * reloaded plans pick up a changed level.
 */
package com.cylalor.thirtydaylib.utils;

import android.content.Context;
import android.text.TextUtils;

import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.ThirtyDayManager;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.AdConfig;
import unnamed.DayPlan;
import unnamed.DayStat;
import unnamed.ExerciseItem2;
import unnamed.PlanHelper;
import unnamed.WorkoutInfo;

/**
 * All state lives in the one instance reached through getInstance; the static methods read and
 * replace its public fields directly.
 */
public class WorkoutDataCache {

    /**
     * Sixty day entries parsed by getDayList; stays empty until a parse succeeds.
     */
    public ArrayList<DayPlan> dayPlans = new ArrayList();
    /**
     * Filled by getHipPlans; emptied by clearCache.
     */
    public ArrayList<WorkoutInfo> cardioPlans = new ArrayList();
    /**
     * Filled by getSubtitlePlansByType; emptied by clearCache.
     */
    public ArrayList<WorkoutInfo> subtitlePlans = new ArrayList();
    /**
     * Filled by getTroubleZonePlansByZone, which also empties it when a different zone is asked
     * for; emptied by clearCache.
     */
    public ArrayList<WorkoutInfo> troubleZonePlans = new ArrayList();
    /**
     * Filled by getMinePlans; emptied by clearCache.
     */
    public ArrayList<WorkoutInfo> wholeBodyPlans = new ArrayList();
    public ArrayList<WorkoutInfo> abPlans = new ArrayList();
    public ArrayList<WorkoutInfo> routinePlans = new ArrayList();
    /**
     * Filled by getLowerBodyPlans; emptied by clearCache.
     */
    public ArrayList<WorkoutInfo> armPlans = new ArrayList();
    /**
     * Filled by getMastoidPlans; emptied by clearCache.
     */
    public ArrayList<WorkoutInfo> legPlans = new ArrayList();
    /**
     * Filled by getHiitPlans; emptied by clearCache.
     */
    public ArrayList<WorkoutInfo> buttPlans = new ArrayList();
    /**
     * Filled by getProfilePlans; kept by clearCache.
     */
    public ArrayList<WorkoutInfo> bellyPlans = new ArrayList();
    /**
     * Filled by getCardioPlans; kept by clearCache.
     */
    public ArrayList<WorkoutInfo> fitnessPlans = new ArrayList();
    /**
     * Filled by getSubtitlePlans; kept by clearCache.
     */
    public ArrayList<WorkoutInfo> trainingDayPlans = new ArrayList();
    /**
     * Filled by getTroubleZonePlans; kept by clearCache.
     */
    public ArrayList<WorkoutInfo> levelPlans = new ArrayList();
    /**
     * Filled by getPremiumPlans; kept by clearCache.
     */
    public ArrayList<WorkoutInfo> chestPlans = new ArrayList();
    /**
     * Filled by getAbPlans; kept by clearCache.
     */
    public ArrayList<WorkoutInfo> shoulderPlans = new ArrayList();
    /**
     * Filled by getLegPlans; kept by clearCache.
     */
    public ArrayList<WorkoutInfo> fishLinePlans = new ArrayList();
    /**
     * Filled by getButtPlans; kept by clearCache.
     */
    public ArrayList<WorkoutInfo> hiitPlans = new ArrayList();
    /**
     * Filled by getBellyPlans; kept by clearCache.
     */
    public ArrayList<WorkoutInfo> mastoidPlans = new ArrayList();
    /**
     * Filled by getFitnessPlans; kept by clearCache.
     */
    public ArrayList<WorkoutInfo> profilePlans = new ArrayList();
    /**
     * Filled by getTrainingDayPlans; kept by clearCache.
     */
    public ArrayList<WorkoutInfo> premiumPlans = new ArrayList();
    /**
     * Filled by getLevelPlans; kept by clearCache.
     */
    public ArrayList<WorkoutInfo> drawerPlans = new ArrayList();
    /**
     * Filled by getChestPlans; kept by clearCache.
     */
    public ArrayList<WorkoutInfo> indexPlans = new ArrayList();
    /**
     * Filled by getShoulderPlans; kept by clearCache.
     */
    public ArrayList<WorkoutInfo> resultPlans = new ArrayList();
    /**
     * Filled by getFishLinePlans; kept by clearCache.
     */
    public ArrayList<WorkoutInfo> minePlans = new ArrayList();
    /**
     * Created on the first getInstance call and never replaced after that, so every caller shares
     * the same lists.
     */
    private static WorkoutDataCache instance;
    /**
     * Rep count that applyPlanSettings writes into each exercise; -1 means it has not been read
     * from preferences yet.
     */
    public int exerciseReps = -1;

    public static WorkoutDataCache getInstance() {
        if (instance == null) {
            instance = new WorkoutDataCache();
        }

        return instance;
    }

    /**
     * Stores the days as a JSON array string, so [1, 3, 5] becomes "[1,3,5]", which getWorkoutDays
     * parses back. The current time in milliseconds goes under workout_days_lmt next to it.
     */
    public static void saveWorkoutDays(Context context, ArrayList<Integer> days) {
        JSONArray jsonArray = new JSONArray();
        for (Integer day : days) {
            jsonArray.put(day.intValue());
        }
        UserPrefs.setPrefString(context, "workout_days", jsonArray.toString());
        UserPrefs.setPrefLong(context, "workout_days_lmt", System.currentTimeMillis());
    }

    /**
     * Loads the getHiitBellyLv2 data with tag -10, the tag that getProfilePlans and
     * getSubtitlePlans use for Lv1 and Lv3. As with every lazy getter, an empty load result leaves
     * the list empty, so the load is repeated on each call until it returns plans.
     */
    public static ArrayList<WorkoutInfo> getCardioPlans(Context context) {
        if (getInstance().fitnessPlans == null || getInstance().fitnessPlans.size() == 0) {
            ArrayList<WorkoutInfo> plans = ThirtyDayManager.getInstance(context).loadLevelData(WorkoutVideoPaths.getHiitBellyLv2(context));
            plans = applyPlanType(context, plans, -10);
            getInstance().fitnessPlans = plans;
        }

        return getInstance().fitnessPlans;
    }

    /**
     * getHiitBellyLv3 data with tag -10, cached in trainingDayPlans.
     */
    public static ArrayList<WorkoutInfo> getSubtitlePlans(Context context) {
        if (getInstance().trainingDayPlans == null || getInstance().trainingDayPlans.size() == 0) {
            ArrayList<WorkoutInfo> plans = ThirtyDayManager.getInstance(context).loadLevelData(WorkoutVideoPaths.getHiitBellyLv3(context));
            plans = applyPlanType(context, plans, -10);
            getInstance().trainingDayPlans = plans;
        }

        return getInstance().trainingDayPlans;
    }

    /**
     * Loads the getBroadShoulderLev1 data with tag -14; getPremiumPlans and getAbPlans load Lev2
     * and Lev3 with the same tag.
     */
    public static ArrayList<WorkoutInfo> getTroubleZonePlans(Context context) {
        if (getInstance().levelPlans == null || getInstance().levelPlans.size() == 0) {
            ArrayList<WorkoutInfo> plans = ThirtyDayManager.getInstance(context).loadLevelData(WorkoutVideoPaths.getBroadShoulderLev1(context));
            plans = applyPlanType(context, plans, -14);
            getInstance().levelPlans = plans;
        }

        return getInstance().levelPlans;
    }

    /**
     * Caches the plans of only one zone at a time. The restInterval of the first cached plan
     * serves as the zone marker, which works because applyPlanSettings writes the zone there at
     * level 2. Example: if the list is cached for zone 3, a call with zone 5 clears it and reloads
     * from getButt.
     */
    public static ArrayList<WorkoutInfo> getTroubleZonePlansByZone(Context context, int zone) {
        // Cached plans belong to a different zone: reload them
        if (getInstance().troubleZonePlans != null && getInstance().troubleZonePlans.size() > 0) {
            WorkoutInfo info = getInstance().troubleZonePlans.get(0);
            if (info.restInterval != zone) {
                // clear() empties the shared list in place, so a list handed to a caller earlier
                // also becomes empty before the field is replaced below.
                getInstance().troubleZonePlans.clear();
            }
        }

        if (getInstance().troubleZonePlans == null || getInstance().troubleZonePlans.size() == 0) {
            // Zones 3 to 8 each pick a path; any other zone leaves the path empty and passes it on
            // as is.
            String path = "";
            switch (zone) {
                case 3:
                    path = WorkoutVideoPaths.getAbs(context);
                    break;
                case 4:
                    path = WorkoutVideoPaths.getArm(context);
                    break;
                case 5:
                    path = WorkoutVideoPaths.getButt(context);
                    break;
                case 6:
                    path = WorkoutVideoPaths.getLegs(context);
                    break;
                case 7:
                    path = WorkoutVideoPaths.getLowerBody(context);
                    break;
                case 8:
                    path = WorkoutVideoPaths.getChest(context);
            }

            ArrayList<WorkoutInfo> plans = ThirtyDayManager.getInstance(context).loadLevelData(path);
            // Level 2 makes applyPlanSettings store the zone in restInterval, which the check
            // above reads on the next call.
            plans = applyPlanSettings(context, plans, 2, zone);
            getInstance().troubleZonePlans = plans;
        }

        return getInstance().troubleZonePlans;
    }

    /**
     * getBroadShoulderLev3 data with tag -14, cached in shoulderPlans.
     */
    public static ArrayList<WorkoutInfo> getAbPlans(Context context) {
        if (getInstance().shoulderPlans == null || getInstance().shoulderPlans.size() == 0) {
            ArrayList<WorkoutInfo> plans = ThirtyDayManager.getInstance(context).loadLevelData(WorkoutVideoPaths.getBroadShoulderLev3(context));
            plans = applyPlanType(context, plans, -14);
            getInstance().shoulderPlans = plans;
        }

        return getInstance().shoulderPlans;
    }

    /**
     * Not cached: each call loads getThinDoubleChin again. When the data holds a single plan with
     * at least 6 exercises and the limit flag is off, it keeps 6 random exercises, so two calls
     * can return different picks.
     */
    public static ArrayList<WorkoutInfo> getRoutinePlans(Context context) {
        ArrayList<WorkoutInfo> plans = ThirtyDayManager.getInstance(context).loadLevelData(WorkoutVideoPaths.getThinDoubleChin(context));
        plans = limitExercises(plans, 6);
        plans = applyPlanType(context, plans, -6);
        return plans;
    }

    /**
     * Works like getRoutinePlans, but reads getThinFace and uses tag -5.
     */
    public static ArrayList<WorkoutInfo> getArmPlans(Context context) {
        ArrayList<WorkoutInfo> plans = ThirtyDayManager.getInstance(context).loadLevelData(WorkoutVideoPaths.getThinFace(context));
        plans = limitExercises(plans, 6);
        plans = applyPlanType(context, plans, -5);
        return plans;
    }

    /**
     * Loads the getFishlineLev1 data with tag -18; getButtPlans and getBellyPlans load Lev2 and
     * Lev3 with the same tag.
     */
    public static ArrayList<WorkoutInfo> getLegPlans(Context context) {
        if (getInstance().fishLinePlans == null || getInstance().fishLinePlans.size() == 0) {
            ArrayList<WorkoutInfo> plans = ThirtyDayManager.getInstance(context).loadLevelData(WorkoutVideoPaths.getFishlineLev1(context));
            plans = applyPlanType(context, plans, -18);
            getInstance().fishLinePlans = plans;
        }

        return getInstance().fishLinePlans;
    }

    /**
     * getFishlineLev2 data with tag -18, cached in hiitPlans.
     */
    public static ArrayList<WorkoutInfo> getButtPlans(Context context) {
        if (getInstance().hiitPlans == null || getInstance().hiitPlans.size() == 0) {
            ArrayList<WorkoutInfo> plans = ThirtyDayManager.getInstance(context).loadLevelData(WorkoutVideoPaths.getFishlineLev2(context));
            plans = applyPlanType(context, plans, -18);
            getInstance().hiitPlans = plans;
        }

        return getInstance().hiitPlans;
    }

    /**
     * getFishlineLev3 data with tag -18, cached in mastoidPlans.
     */
    public static ArrayList<WorkoutInfo> getBellyPlans(Context context) {
        if (getInstance().mastoidPlans == null || getInstance().mastoidPlans.size() == 0) {
            ArrayList<WorkoutInfo> plans = ThirtyDayManager.getInstance(context).loadLevelData(WorkoutVideoPaths.getFishlineLev3(context));
            plans = applyPlanType(context, plans, -18);
            getInstance().mastoidPlans = plans;
        }

        return getInstance().mastoidPlans;
    }

    /**
     * Loads the getHiitKillerLv1 data with tag -22; getTrainingDayPlans and getLevelPlans load Lv2
     * and Lv3 with the same tag.
     */
    public static ArrayList<WorkoutInfo> getFitnessPlans(Context context) {
        if (getInstance().profilePlans == null || getInstance().profilePlans.size() == 0) {
            ArrayList<WorkoutInfo> plans = ThirtyDayManager.getInstance(context).loadLevelData(WorkoutVideoPaths.getHiitKillerLv1(context));
            plans = applyPlanType(context, plans, -22);
            getInstance().profilePlans = plans;
        }

        return getInstance().profilePlans;
    }

    /**
     * getHiitKillerLv2 data with tag -22, cached in premiumPlans.
     */
    public static ArrayList<WorkoutInfo> getTrainingDayPlans(Context context) {
        if (getInstance().premiumPlans == null || getInstance().premiumPlans.size() == 0) {
            ArrayList<WorkoutInfo> plans = ThirtyDayManager.getInstance(context).loadLevelData(WorkoutVideoPaths.getHiitKillerLv2(context));
            plans = applyPlanType(context, plans, -22);
            getInstance().premiumPlans = plans;
        }

        return getInstance().premiumPlans;
    }

    /**
     * getHiitKillerLv3 data with tag -22, cached in drawerPlans.
     */
    public static ArrayList<WorkoutInfo> getLevelPlans(Context context) {
        if (getInstance().drawerPlans == null || getInstance().drawerPlans.size() == 0) {
            ArrayList<WorkoutInfo> plans = ThirtyDayManager.getInstance(context).loadLevelData(WorkoutVideoPaths.getHiitKillerLv3(context));
            plans = applyPlanType(context, plans, -22);
            getInstance().drawerPlans = plans;
        }

        return getInstance().drawerPlans;
    }

    /**
     * Loads the getMastoidLev1 data with tag -26; getShoulderPlans and getFishLinePlans load Lev2
     * and Lev3 with the same tag.
     */
    public static ArrayList<WorkoutInfo> getChestPlans(Context context) {
        if (getInstance().indexPlans == null || getInstance().indexPlans.size() == 0) {
            ArrayList<WorkoutInfo> plans = ThirtyDayManager.getInstance(context).loadLevelData(WorkoutVideoPaths.getMastoidLev1(context));
            plans = applyPlanType(context, plans, -26);
            getInstance().indexPlans = plans;
        }

        return getInstance().indexPlans;
    }

    /**
     * getMastoidLev2 data with tag -26, cached in resultPlans.
     */
    public static ArrayList<WorkoutInfo> getShoulderPlans(Context context) {
        if (getInstance().resultPlans == null || getInstance().resultPlans.size() == 0) {
            ArrayList<WorkoutInfo> plans = ThirtyDayManager.getInstance(context).loadLevelData(WorkoutVideoPaths.getMastoidLev2(context));
            plans = applyPlanType(context, plans, -26);
            getInstance().resultPlans = plans;
        }

        return getInstance().resultPlans;
    }

    /**
     * getMastoidLev3 data with tag -26, cached in minePlans.
     */
    public static ArrayList<WorkoutInfo> getFishLinePlans(Context context) {
        if (getInstance().minePlans == null || getInstance().minePlans.size() == 0) {
            ArrayList<WorkoutInfo> plans = ThirtyDayManager.getInstance(context).loadLevelData(WorkoutVideoPaths.getMastoidLev3(context));
            plans = applyPlanType(context, plans, -26);
            getInstance().minePlans = plans;
        }

        return getInstance().minePlans;
    }

    /**
     * getShoulderNeckStretch data with tag -7, cached in armPlans.
     */
    public static ArrayList<WorkoutInfo> getLowerBodyPlans(Context context) {
        if (getInstance().armPlans == null || getInstance().armPlans.size() == 0) {
            ArrayList<WorkoutInfo> plans = ThirtyDayManager.getInstance(context).loadLevelData(WorkoutVideoPaths.getShoulderNeckStretch(context));
            plans = applyPlanType(context, plans, -7);
            getInstance().armPlans = plans;
        }

        return getInstance().armPlans;
    }

    /**
     * Flattens the day schedule into week header rows (type 1, titled with the week number), each
     * followed by its day rows (type 2, titled with the day number counted from 1, progress taken
     * from PlanHelper). A week holds as many days as the user picked workout days. With the
     * default [1, 3, 5] and 60 days the result is header 1, days 1-3, header 2, days 4-6, and so
     * on: 20 headers and 80 rows in all.
     */
    public static ArrayList<WorkoutInfo> buildWeekList(Context context) {
        ArrayList<WorkoutInfo> weekInfo = new ArrayList();
        ArrayList<DayPlan> planList = getDayList(context);
        int workoutDayAmount = getWorkoutDayCount(context);
        int week = 0;
        int size = planList.size();
        // Replaced at i = 0 before any use, so this first instance is never added to the result.
        WorkoutInfo info = new WorkoutInfo();

        for (int i = 0; i < size; ++i) {
            // A week header starts every workoutDayAmount days
            if (i % workoutDayAmount == 0) {
                info = new WorkoutInfo();
                info.type = 1;
                ++week;
                info.title = week + "";
                weekInfo.add(info);
            }

            DayPlan plan = planList.get(i);
            WorkoutInfo day = new WorkoutInfo();
            day.position = i;
            day.title = i + 1 + "";
            day.type = 2;
            // Progress of plan 1 on day i. A day at exactly 100 adds one to the current week
            // header's completedCount; for example, days 4 and 6 done give week 2 a count of 2.
            int percent = PlanHelper.getProgressPercent(context, 1, i);
            if (percent == 100) {
                ++info.completedCount;
            }

            day.progress = percent;
            if (plan != null) {
                int zone = plan.zoneIndex;
            }

            weekInfo.add(day);
        }

        return weekInfo;
    }

    /**
     * Week length used by buildWeekList; 3 when nothing is saved, since getWorkoutDays then
     * returns its default.
     */
    public static int getWorkoutDayCount(Context context) {
        ArrayList<Integer> days = getWorkoutDays(context);
        return days != null ? days.size() : 0;
    }

    /**
     * Parses the decrypted getCoreA asset into 60 DayPlan entries. The asset is a JSON array of
     * rows, and column j of a row gives day j's plan number. The cache is set only after the whole
     * parse succeeds. Any exception, such as bad JSON, a non-numeric cell or a row with more than
     * 60 columns, leaves the cached list empty: callers get an empty list, and the next call
     * parses again.
     */
    public static ArrayList<DayPlan> getDayList(Context context) {
        if (getInstance().dayPlans == null || getInstance().dayPlans.size() == 0) {
            ArrayList<DayPlan> dayPlans = new ArrayList();
            String coreAPath = WorkoutVideoPaths.getCoreA(context);
            String result = ThirtyDayUtils.readDecryptedAsset(context, coreAPath);

            try {
                JSONArray jsonArray = new JSONArray(result);
                int i;
                // Columns only overwrite these entries; days beyond the longest row keep whatever
                // a new DayPlan starts with.
                for (i = 0; i < 60; ++i) {
                    dayPlans.add(new DayPlan());
                }

                // Row 0: cardio, row 1: full body, row 2: trouble zone; one column per day
                for (i = 0; i < jsonArray.length(); ++i) {
                    JSONArray row = jsonArray.getJSONArray(i);

                    for (int j = 0; j < row.length(); ++j) {
                        DayPlan dayPlan = dayPlans.get(j);
                        if (dayPlan != null) {
                            // Each cell goes through Integer.parseInt, so one non-numeric cell
                            // aborts the whole parse; rows after index 2 are read but change
                            // nothing.
                            int id = Integer.parseInt(row.getString(j));
                            if (i == 0) {
                                dayPlan.cardioIndex = id;
                            } else if (i == 1) {
                                dayPlan.bodyIndex = id;
                            } else if (i == 2) {
                                dayPlan.zoneIndex = id;
                            }
                        }
                    }
                }

                getInstance().dayPlans = dayPlans;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return getInstance().dayPlans;
    }

    /**
     * getAfterRun data with tag -9, cached in buttPlans.
     */
    public static ArrayList<WorkoutInfo> getHiitPlans(Context context) {
        if (getInstance().buttPlans == null || getInstance().buttPlans.size() == 0) {
            ArrayList<WorkoutInfo> plans = ThirtyDayManager.getInstance(context).loadLevelData(WorkoutVideoPaths.getAfterRun(context));
            plans = applyPlanType(context, plans, -9);
            getInstance().buttPlans = plans;
        }

        return getInstance().buttPlans;
    }

    /**
     * getBeforeRun data with tag -8, cached in legPlans.
     */
    public static ArrayList<WorkoutInfo> getMastoidPlans(Context context) {
        if (getInstance().legPlans == null || getInstance().legPlans.size() == 0) {
            ArrayList<WorkoutInfo> plans = ThirtyDayManager.getInstance(context).loadLevelData(WorkoutVideoPaths.getBeforeRun(context));
            plans = applyPlanType(context, plans, -8);
            getInstance().legPlans = plans;
        }

        return getInstance().legPlans;
    }

    /**
     * Zone saved by saveTroubleZone, or 0 when none is saved; the zone paths and titles here cover
     * codes 3 to 8.
     */
    public static int getTroubleZone(Context context) {
        int trouble_zone = UserPrefs.getPrefInt(context, "trouble_zone", 0);
        return trouble_zone;
    }

    /**
     * Returns the saved day numbers, so "[2,4]" gives [2, 4]. When nothing is saved or the saved
     * array is empty, it returns a fresh default list [1, 3, 5]. On malformed JSON it returns
     * whatever was read before the error, which can be an empty list.
     */
    public static ArrayList<Integer> getWorkoutDays(Context context) {
        ArrayList<Integer> defDay = new ArrayList();
        defDay.add(1);
        defDay.add(3);
        defDay.add(5);
        ArrayList<Integer> days = new ArrayList();
        String jsonPlan = UserPrefs.getPrefString(context, "workout_days", "");
        if (!TextUtils.isEmpty(jsonPlan)) {
            try {
                JSONArray jArray = new JSONArray(jsonPlan);
                if (jArray.length() == 0) {
                    return defDay;
                } else {
                    for (int i = 0; i < jArray.length(); ++i) {
                        days.add(jArray.getInt(i));
                    }

                    return days;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return days;
            }
        } else {
            return defDay;
        }
    }

    /**
     * Maps the saved exercise_level (default 1) to a rep count: 0 gives 30, 1 gives 40 and 2 gives
     * 50. The result stays in exerciseReps until clearCache resets it. Any other level leaves the
     * field at -1, so -1 is returned and the preference is read again on the next call.
     */
    public int getExerciseReps(Context context) {
        if (this.exerciseReps == -1) {
            int reps = UserPrefs.getPrefInt(context, "exercise_level", 1);
            switch (reps) {
                case 0:
                    this.exerciseReps = 30;
                    break;
                case 1:
                    this.exerciseReps = 40;
                    break;
                case 2:
                    this.exerciseReps = 50;
            }
        }

        return this.exerciseReps;
    }

    /**
     * A day counts as done when every plan it uses reports progress 100: cardio is checked as plan
     * id 0, body as id 1, and the trouble zone as the saved zone id. Each is checked only when the
     * day's number for it is above 0. A day with all three at 0 has nothing to check and returns
     * true. An index past the list, including an empty schedule after a failed parse, returns
     * false.
     */
    public static boolean isDayCompleted(Context context, int dayIndex) {
        ArrayList<DayPlan> planList = getDayList(context);
        if (planList != null && planList.size() > dayIndex) {
            DayPlan subPlan = planList.get(dayIndex);
            ArrayList<Integer> planIds = new ArrayList();
            if (subPlan.cardioIndex > 0) {
                planIds.add(0);
            }

            if (subPlan.bodyIndex > 0) {
                planIds.add(1);
            }

            if (subPlan.zoneIndex > 0) {
                planIds.add(getTroubleZone(context));
            }

            boolean completed = true;

            for (int i = 0; i < planIds.size(); ++i) {
                DayStat planStat = PlanHelper.getPlanStat(context, planIds.get(i));
                // A missing stat counts as not done; the loop keeps running, but nothing sets the
                // result back to true.
                if (planStat == null || planStat.progress != 100) {
                    completed = false;
                }
            }

            return completed;
        } else {
            return false;
        }
    }

    /**
     * Stores the zone read by getTroubleZone and isDayCompleted, with the current time under
     * trouble_zone_lmt. Cached zone plans are left alone; getTroubleZonePlansByZone reloads when
     * it is asked for a different zone.
     */
    public static void saveTroubleZone(Context context, int zone) {
        UserPrefs.setIntPref(context, "trouble_zone", zone);
        UserPrefs.setPrefLong(context, "trouble_zone_lmt", System.currentTimeMillis());
    }

    /**
     * Loads getCardio data at level 0. applyPlanSettings stores its zone argument only at level 2,
     * so every plan here gets restInterval 1000 and the argument changes neither the result nor
     * the cache.
     */
    public static ArrayList<WorkoutInfo> getHipPlans(Context context, int abs) {
        if (getInstance().cardioPlans == null || getInstance().cardioPlans.size() == 0) {
            ArrayList<WorkoutInfo> plans = ThirtyDayManager.getInstance(context).loadLevelData(WorkoutVideoPaths.getCardio(context));
            plans = applyPlanSettings(context, plans, 0, abs);
            getInstance().cardioPlans = plans;
        }

        return getInstance().cardioPlans;
    }

    /**
     * Empties nine lists in place and resets the rep count, so plans stamped by applyPlanSettings
     * are rebuilt with the current exercise level on their next load. The day schedule and the
     * other tagged lists stay cached. Lists already returned to callers are these same objects, so
     * they become empty too.
     */
    public static void clearCache() {
        getInstance().cardioPlans.clear();
        getInstance().subtitlePlans.clear();
        getInstance().troubleZonePlans.clear();
        getInstance().wholeBodyPlans.clear();
        getInstance().abPlans.clear();
        getInstance().routinePlans.clear();
        getInstance().armPlans.clear();
        getInstance().legPlans.clear();
        getInstance().buttPlans.clear();
        getInstance().exerciseReps = -1;
    }

    /**
     * Zone codes 3 to 8 each pick a background; 6 and 7 share the leg image, and any other code
     * falls back to the arm image. The context is not used.
     */
    public static int getGreenBgRes(Context context, int type) {
        int bgRes = R.drawable.pic_arm_green_bg;
        switch (type) {
            case 3:
                bgRes = R.drawable.pic_belly_green_bg;
                break;
            case 4:
                bgRes = R.drawable.pic_arm_green_bg;
                break;
            case 5:
                bgRes = R.drawable.pic_butt_green_bg;
                break;
            case 6:
                bgRes = R.drawable.pic_leg_green_bg;
                break;
            case 7:
                bgRes = R.drawable.pic_leg_green_bg;
                break;
            case 8:
                bgRes = R.drawable.pic_chest_green_bg;
        }

        return bgRes;
    }

    /**
     * Same zone mapping as getGreenBgRes, with the square icons; 6 and 7 share the leg icon and
     * other codes get the arm icon.
     */
    public static int getSquareIconRes(Context context, int type) {
        int bgRes = R.drawable.pic_arm_square;
        switch (type) {
            case 3:
                bgRes = R.drawable.pic_abs_square;
                break;
            case 4:
                bgRes = R.drawable.pic_arm_square;
                break;
            case 5:
                bgRes = R.drawable.pic_butt_square;
                break;
            case 6:
                bgRes = R.drawable.pic_leg_square;
                break;
            case 7:
                bgRes = R.drawable.pic_leg_square;
                break;
            case 8:
                bgRes = R.drawable.pic_chest_square;
        }

        return bgRes;
    }

    /**
     * Only zones 3 and 4 depend on ThirtyDayUtils.isUnlocked; an unknown zone gets the same text
     * as locked zone 4.
     */
    public static String getTroubleZoneTitle(Context context, int type) {
        String string = "";
        boolean isUnlock = ThirtyDayUtils.isUnlocked(context);
        switch (type) {
            case 3:
                string = context.getString(isUnlock ? R.string.trouble_zone_abs : R.string.tip_pro_plan_abs);
                break;
            case 4:
                string = context.getString(isUnlock ? R.string.trouble_zone_arm : R.string.tip_pro_plan_arm);
                break;
            case 5:
                string = context.getString(R.string.tip_pro_plan_butt);
                break;
            case 6:
                string = context.getString(R.string.tip_pro_plan_leg);
                break;
            case 7:
                string = context.getString(R.string.trouble_zone_lower_body);
                break;
            case 8:
                string = context.getString(R.string.trouble_zone_chest);
                break;
            default:
                string = context.getString(R.string.tip_pro_plan_arm);
        }

        return string;
    }

    /**
     * Only zone 3 depends on the unlock state; an unknown zone gets the belly text, the same as
     * locked zone 3.
     */
    public static String getBodyPartName(Context context, int type) {
        String string = "";
        boolean isUnlock = ThirtyDayUtils.isUnlocked(context);
        switch (type) {
            case 3:
                string = isUnlock ? context.getString(R.string.stomach) : context.getString(R.string.belly);
                break;
            case 4:
                string = context.getString(R.string.arm);
                break;
            case 5:
                string = context.getString(R.string.ass);
                break;
            case 6:
                string = context.getString(R.string.leg);
                break;
            case 7:
                string = context.getString(R.string.lower_body);
                break;
            case 8:
                string = context.getString(R.string.chest);
                break;
            default:
                string = context.getString(R.string.belly);
        }

        return string;
    }

    /**
     * getHiitBellyLv1 data with tag -10, cached in bellyPlans.
     */
    public static ArrayList<WorkoutInfo> getProfilePlans(Context context) {
        if (getInstance().bellyPlans == null || getInstance().bellyPlans.size() == 0) {
            ArrayList<WorkoutInfo> plans = ThirtyDayManager.getInstance(context).loadLevelData(WorkoutVideoPaths.getHiitBellyLv1(context));
            plans = applyPlanType(context, plans, -10);
            getInstance().bellyPlans = plans;
        }

        return getInstance().bellyPlans;
    }

    /**
     * getBroadShoulderLev2 data with tag -14, cached in chestPlans.
     */
    public static ArrayList<WorkoutInfo> getPremiumPlans(Context context) {
        if (getInstance().chestPlans == null || getInstance().chestPlans.size() == 0) {
            ArrayList<WorkoutInfo> plans = ThirtyDayManager.getInstance(context).loadLevelData(WorkoutVideoPaths.getBroadShoulderLev2(context));
            plans = applyPlanType(context, plans, -14);
            getInstance().chestPlans = plans;
        }

        return getInstance().chestPlans;
    }

    /**
     * Loads getFullBody data at level 1. As in getHipPlans, the type argument reaches neither the
     * plans nor the cache check, so the first load serves every type until clearCache.
     */
    public static ArrayList<WorkoutInfo> getSubtitlePlansByType(Context context, int type) {
        if (getInstance().subtitlePlans == null || getInstance().subtitlePlans.size() == 0) {
            ArrayList<WorkoutInfo> plans = ThirtyDayManager.getInstance(context).loadLevelData(WorkoutVideoPaths.getFullBody(context));
            plans = applyPlanSettings(context, plans, 1, type);
            getInstance().subtitlePlans = plans;
        }

        return getInstance().subtitlePlans;
    }

    /**
     * getBackStretch data with tag -4, cached in wholeBodyPlans.
     */
    public static ArrayList<WorkoutInfo> getMinePlans(Context context) {
        if (getInstance().wholeBodyPlans == null || getInstance().wholeBodyPlans.size() == 0) {
            ArrayList<WorkoutInfo> plans = ThirtyDayManager.getInstance(context).loadLevelData(WorkoutVideoPaths.getBackStretch(context));
            plans = applyPlanType(context, plans, -4);
            getInstance().wholeBodyPlans = plans;
        }

        return getInstance().wholeBodyPlans;
    }

    // Keeps only `limit` randomly picked exercises of a single plan, unless the flag allows all
    private static ArrayList<WorkoutInfo> limitExercises(ArrayList<WorkoutInfo> plans, int limit) {
        if (AdConfig.noExerciseLimit) {
            return plans;
        } else {
            ArrayList<ExerciseItem2> picked = new ArrayList();
            // Only a result with exactly one plan is trimmed. Zero or several plans come back
            // unchanged, and so does a single plan with fewer than limit exercises.
            if (plans != null && plans.size() == 1) {
                WorkoutInfo info = plans.get(0);
                if (info == null) {
                    return plans;
                }

                ArrayList<ExerciseItem2> exercises = info.exercises;
                if (exercises.size() < limit) {
                    return plans;
                }

                // Each pick is removed from the source list before the next draw. With 10
                // exercises and limit 6, the draws range over 10, 9, 8, 7, 6 and then 5 items, and
                // 4 leftovers remain in the source list.
                Random random = new Random();

                for (int i = 0; i < limit; ++i) {
                    int index = random.nextInt(exercises.size());
                    if (index >= 0 && index < exercises.size()) {
                        ExerciseItem2 exercise = exercises.get(index);
                        picked.add(exercise);
                        exercises.remove(exercise);
                    }
                }

                // The plan now keeps only the picks, in the order they were drawn.
                info.exercises = picked;
            }

            return plans;
        }
    }

    /**
     * Stamps the loaded plans in place and returns the same list. Each non-null plan gets type 2,
     * the given level, and a restInterval equal to the zone at level 2 or 1000 otherwise. Every
     * exercise's time is set to the current rep count (40 at the default level), so a later level
     * change shows only after clearCache and a reload.
     */
    public static ArrayList<WorkoutInfo> applyPlanSettings(Context context, ArrayList<WorkoutInfo> plans, int abs, int troubleZone) {
        for (int i = 0; i < plans.size(); ++i) {
            WorkoutInfo planItem = plans.get(i);
            if (planItem != null) {
                planItem.type = 2;
                planItem.level = abs;
                if (planItem.level == 2) {
                    planItem.restInterval = troubleZone;
                } else {
                    planItem.restInterval = 1000;
                }

                ArrayList<ExerciseItem2> exerciseItemList = planItem.exercises;

                for (int j = 0; j < exerciseItemList.size(); ++j) {
                    exerciseItemList.get(j).time = getInstance().getExerciseReps(context);
                }
            }
        }

        return plans;
    }

    /**
     * Stamps every non-null plan in place with type 2 and uses the given tag as both position and
     * level; the list passed in is the one returned.
     */
    public static ArrayList<WorkoutInfo> applyPlanType(Context context, ArrayList<WorkoutInfo> plans, int planType) {
        for (int i = 0; i < plans.size(); ++i) {
            WorkoutInfo planItem = plans.get(i);
            if (planItem != null) {
                planItem.position = planType;
                planItem.type = 2;
                planItem.level = planType;
            }
        }

        return plans;
    }

    /**
     * Picks the exercises of one day and section. planType 0 uses the day's cardio number, 1 its
     * body number and 2 its zone number; for example, zoneIndex 3 returns the exercises of the
     * third zone plan. A number of 0, an unknown planType or an empty plan list gives an empty
     * list. A found list is the cached plan's own exercise list, so editing it edits the cache.
     */
    public static ArrayList<ExerciseItem2> getExercisesForDay(Context context, int dayIndex, int planType, int zone) {
        if (dayIndex < 0) {
            return new ArrayList();
        } else {
            ArrayList<ExerciseItem2> items = new ArrayList();
            ArrayList<WorkoutInfo> planList = new ArrayList();
            ArrayList<DayPlan> dayPlans = getDayList(context);
            DayPlan dayPlan = dayPlans.get(dayIndex);
            int sub = 0;
            switch (planType) {
                case 0:
                    planList = getHipPlans(context, zone);
                    sub = dayPlan.cardioIndex;
                    break;
                case 1:
                    planList = getSubtitlePlansByType(context, zone);
                    sub = dayPlan.bodyIndex;
                    break;
                case 2:
                    planList = getTroubleZonePlansByZone(context, zone);
                    sub = dayPlan.zoneIndex;
            }

            // Day plan numbers are 1-based
            --sub;
            if (sub >= 0 && planList != null && planList.size() > 0) {
                items = planList.get(sub).exercises;
            }

            return items;
        }
    }

    /**
     * Section header text: 0 and any unknown type give the cardio string, 1 gives the body
     * subtitle, and 2 gives the zone's body part name.
     */
    public static String getSectionTitle(Context context, int type, int zone) {
        switch (type) {
            case 0:
                return context.getString(R.string.cardio);
            case 1:
                return context.getString(R.string.thirtyday_subtitle_body);
            case 2:
                return getBodyPartName(context, zone);
            default:
                return context.getString(R.string.cardio);
        }
    }

    /**
     * Fixed page id strings for page codes 0 to 34; an unknown code gives "Index", the same as 0.
     */
    public static String getPageName(int page) {
        String id = "Index";
        switch (page) {
            case 0:
                id = "Index";
                break;
            case 1:
                id = "Routines";
                break;
            case 2:
                id = "Mine";
                break;
            case 3:
                id = "Result";
                break;
            case 4:
                id = "Mine_Trouble_Zone";
                break;
            case 5:
                id = "Mine_Training_Days";
                break;
            case 6:
                id = "Mine_Fitness_Level";
                break;
            case 7:
                id = "Drawer";
                break;
            case 8:
                id = "belly_fat_hiit";
                break;
            case 9:
                id = "belly_fat_hiit_1";
                break;
            case 10:
                id = "belly_fat_hiit_2";
                break;
            case 11:
                id = "belly_fat_hiit_3";
                break;
            case 12:
                id = "broad_shoulder";
                break;
            case 13:
                id = "broad_shoulder_1";
                break;
            case 14:
                id = "broad_shoulder_2";
                break;
            case 15:
                id = "broad_shoulder_3";
                break;
            case 16:
                id = "fish_line";
                break;
            case 17:
                id = "fish_line_1";
                break;
            case 18:
                id = "fish_line_2";
                break;
            case 19:
                id = "fish_line_3";
                break;
            case 20:
                id = "hiit_killer";
                break;
            case 21:
                id = "hiit_killer_1";
                break;
            case 22:
                id = "hiit_killer_2";
                break;
            case 23:
                id = "hiit_killer_3";
                break;
            case 24:
                id = "mastoid";
                break;
            case 25:
                id = "mastoid_1";
                break;
            case 26:
                id = "mastoid_2";
                break;
            case 27:
                id = "mastoid_3";
                break;
            case 28:
                id = "start";
                break;
            case 29:
                id = "pre_run";
                break;
            case 30:
                id = "post_run";
                break;
            case 31:
                id = "slim_face";
                break;
            case 32:
                id = "double_chin";
                break;
            case 33:
                id = "Mine_My_Profile";
                break;
            case 34:
                id = "Mine_Go_Premium";
        }

        return id;
    }
}
