/*
 * Static helpers for a day-based workout plan. They read and write plan positions (level, zone,
 * day) in shared preferences through UserPrefs, build per-level keys for the furthest day reached,
 * and format day, duration and minute labels. Exercise progress is kept as one JSON array string
 * under "exercise_progress". loadExerciseProgress parses it into DayStat entries keyed
 * "level-day-zone" and caches the filtered result in AppState.progressCache. saveExerciseProgress
 * reloads unfiltered, inserts, re-serializes through serializeProgress and clears that cache so
 * the next read re-parses. Other helpers load asset text and bitmaps through a decoding stream,
 * logging failures to EventLogger and EventTracker, open video links, or show an error snackbar.
 */
package com.cylalor.thirtydaylib.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.zj.lib.guidetips.Exercise;
import com.zj.lib.guidetips.GuideTipsLoader;
import com.zj.lib.zoe.DecodingInputStream;
import com.cylalor.thirtydaylib.ThirtyDayManager;
import com.cylalor.thirtydaylib.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionInfo;
import unnamed.AdConfig;
import unnamed.AppState;
import unnamed.DayStat;
import unnamed.EventTracker;
import unnamed.ExerciseItem;
import unnamed.PlanHelper;

public class ThirtyDayUtils {

    /**
     * 为TextView设置数据，如果为null，则设置为空
     */
    public static void setTextOrEmpty(TextView tv, String content) {
        // TextUtils.isEmpty covers both null and "", so either one clears the view instead of
        // handing null to setText.
        if (TextUtils.isEmpty(content)) {
            tv.setText("");
        } else {
            tv.setText(content);
        }
    }

    /**
     * Reads the named asset through GuideTipsLoader.readAsset. A null or empty result is reported
     * to both EventLogger and EventTracker but is still returned unchanged, so callers must handle
     * null or empty text themselves.
     */
    public static String readDecryptedAsset(Context context, String name) {
        String text = GuideTipsLoader.readAsset(context.getAssets(), name);
        if (TextUtils.isEmpty(text)) {
            EventLogger.logEvent(context, "asset解密失败","","");
            EventTracker.getInstance().logMessage(context, "asset解密失败");
        }
        return text;
    }

    public static String readAssetText(Context context, String fileName) {
        String result = null;
        try {
            // The buffer is sized from available() and decoded as UTF-8. Any IOException from
            // opening or reading is rethrown unchecked, so a missing asset throws rather than
            // returning null.
            InputStream is = context.getAssets().open(fileName);
            int size = is.available();

            // Read the entire asset into a local byte buffer.
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            result = new String(buffer, "UTF-8");

        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return result;
    }

    /**
     * Returns -1 when nothing is stored under the key that getCurrentLastDayKey builds for the
     * current level position.
     */
    public static int getLastDayValue(Context context) {
        String tag = getCurrentLastDayKey(context);
        return UserPrefs.getPrefInt(context, tag, -1);
    }

    public static int getLevelPos(Context context) {
        return UserPrefs.getPrefInt(context, "tag_level_pos", 0);
    }

    /**
     * Returns the shared AppState cache object itself, filtered the same way as an unforced
     * loadExerciseProgress.
     */
    public static HashMap<String, DayStat> getExerciseProgress(Context context) {
        return loadExerciseProgress(context, false);
    }


    public static int getZonePos(Context context) {
        return UserPrefs.getPrefInt(context, "tag_zone_pos", 0);
    }

    public static void setLevelPos(Context context, int level) {
        UserPrefs.commitIntPref(context, "tag_level_pos", level);
    }

    /**
     * Raises the stored furthest day for the current level only when dayPos is larger, so
     * returning to an earlier day never lowers it. Each raise also stores the current time under
     * getLastUpdateKey of the same key. For example, with stored 4: dayPos 6 stores 6 plus the
     * time, while dayPos 3 changes nothing. Any exception is printed and swallowed.
     */
    public static void updateLastDay(Context context) {
        try {
            // getDayPos returns -1 until a day has been chosen; in that case nothing is recorded.
            if (getFixedZero(context) == -1 || getLevelPos(context) == -1 || getDayPos(context) == -1) {
                return;
            }
            int lastDay = getLastDayValue(context);
            int dayPos = getDayPos(context);
            // 如果是特殊的dayPos，不记录最新一天
            if (PlanHelper.isSpecialId(dayPos)) {
                return;
            }
            if (dayPos > lastDay) {
                String key = getCurrentLastDayKey(context);
                UserPrefs.setIntPref(context, key, dayPos);
                UserPrefs.setPrefLong(context, getLastUpdateKey(key), DateUtil.now());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getWeekText(Context context, String time) {
        return context.getString(R.string.weekx, time);
    }

    /**
     * Same lookup as getLastDayValue, but for an explicit index that becomes the second argument
     * of buildLastDayKey.
     */
    public static int getLastDayValueFor(Context context, int levelPos) {
        String tag = getLastDayKey(context, levelPos);
        return UserPrefs.getPrefInt(context, tag, -1);
    }

    /**
     * The descriptions map lives on the ThirtyDayManager instance. It is filled from
     * GuideTipsHelper the first time it is found null or empty, and reused afterwards. A dayPos
     * with no entry yields null.
     */
    public static String getTipText(Context context, int dayPos) {
        ThirtyDayManager manager = ThirtyDayManager.getInstance(context);
        if (manager.descriptions == null || manager.descriptions.size() == 0) {
            manager.descriptions = GuideTipsHelper.getGuideTips(context);
        }
        Map<Integer, String> descriptions = manager.descriptions;
        manager.toActionId(dayPos);
        return descriptions.get(dayPos);
    }

    public static void setDayPos(Context context, int dayPos) {
        UserPrefs.setIntPref(context, "tag_day_pos", dayPos);
    }

    /**
     * Only AppState state 1 counts as unlocked; every other value is treated as locked.
     */
    public static boolean isUnlocked(Context context) {
        return AppState.getInstance().getState(context) == 1;
    }

    /**
     * Skips null items. A null info or null item list gives an empty list, never null.
     */
    public static ArrayList<String> getZoneTitles(Context context, int dayPos) {
        ActionInfo info = PlanHelper.getActionTips(context, dayPos);
        ArrayList<String> tipsList = new ArrayList<>();
        if (info != null && info.items != null) {
            for (ExerciseItem item : info.items) {
                if (item != null) {
                    tipsList.add(item.getName());
                }
            }
        }
        return tipsList;
    }

    /**
     * Action ids that are missing from GuideTipsLoader's exercises map give "" instead of null.
     */
    public static String getGuideTipText(Context context, int actionId) {
        String sTipText = "";

        Map<Integer, Exercise> exercisesMap = GuideTipsLoader.getInstance(context).exercises;
        Exercise exercise = exercisesMap.get(actionId);
        if (exercise != null) {
            sTipText = exercise.introduce;
        }
        return sTipText;
    }

    /**
     * Always returns 0. It is used as the first index into AdConfig.levelKeys when last-day keys
     * are built.
     */
    public static int getFixedZero(Context context) {
        return 0;
    }

    /**
     * First restricts the intent to the YouTube app's package. If starting it throws, for example
     * when no activity handles it, the same URL is retried without a package so any other handler
     * can open it. FLAG_ACTIVITY_NEW_TASK is set because context may not be an Activity.
     */
    public static void openYoutube(Context context, String url) {
        Intent y_i = new Intent(Intent.ACTION_VIEW);
        try {
            y_i.setPackage("com.google.android.youtube");
            y_i.setData(Uri.parse(url));
            y_i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(y_i);
        } catch (Exception e) {
            try {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(i);
                e.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * The key is levelKeys[bd] + "_" + zoneKeys[levelPos] + "_lastday". If either index falls
     * outside its array, the result is "". For example, bd 0 and levelPos 2 join levelKeys[0] with
     * zoneKeys[2].
     */
    public static String buildLastDayKey(int bd, int levelPos) {
        if (bd >= 0 && bd < AdConfig.levelKeys.length && levelPos >= 0 && levelPos < AdConfig.zoneKeys.length) {
            return AdConfig.levelKeys[bd] + "_" + AdConfig.zoneKeys[levelPos] + "_lastday";
        }
        return "";
    }

    /**
     * Indexes levelKeys with 0 and zoneKeys with the stored level position.
     */
    public static String getCurrentLastDayKey(Context context) {
        return buildLastDayKey(getFixedZero(context), getLevelPos(context));
    }

    public static String getLastDayKey(Context context, int bd) {
        return buildLastDayKey(getFixedZero(context), bd);
    }

    /**
     * Returns "" for -1 and PlanHelper's title for special ids; otherwise shows the 1-based day
     * number. Under a Ukrainian locale, day 1 and days 10 to 85 use dayx1, and days 2 to 9 use
     * dayx2. For example, dayPos 4 shows day 5 with dayx2, and dayPos 9 shows day 10 with dayx1.
     */
    public static String getDayText(Context context, int dayPos) {
        if (dayPos == -1) {
            return "";
        }
        if (PlanHelper.isSpecialId(dayPos)) {
            return PlanHelper.getDayTitle(context, dayPos);
        }
        String dayStr = "";
        try {
            if (TextUtils.equals(context.getResources().getConfiguration().locale.getLanguage(), "uk")) {
                int day = dayPos + 1;
                if (day != 1 && (day < 10 || day > 85)) {
                    if (day >= 2 && day <= 9) {
                        dayStr = context.getString(R.string.dayx2, "" + day);
                    }
                } else {
                    dayStr = context.getString(R.string.dayx1, "" + day);
                }
            } else {
                dayStr = context.getString(R.string.dayx, "" + (dayPos + 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dayStr;
    }

    /**
     * Adding 0.5 before the int cast rounds positive values to the nearest pixel: 3dp at density
     * 1.5 is 4.5 + 0.5 = 5px.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Puts a failure icon at the start of the text by finding the Material snackbar's text view by
     * id. If that styling throws, the snackbar is still shown with plain text.
     */
    public static void showErrorSnackbar(View view, String text, int length) {
        Snackbar snack = Snackbar.make(view, text, length);

        try {
            View snackBarView = snack.getView();
            TextView snackTextView = snackBarView.findViewById(R.id.snackbar_text);
            snackTextView.setCompoundDrawablePadding(DensityUtils.dpToPx(view.getContext(), 12f));
            snackTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_loading_failed, 0, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        snack.show();
    }


    /**
     * -1 means no day has been chosen; updateLastDay and getDayText both treat it as no selection.
     */
    public static int getDayPos(Context context) {
        return UserPrefs.getPrefInt(context, "tag_day_pos", -1);
    }

    /**
     * Also records the change time in milliseconds under "tag_zone_pos_lmt".
     */
    public static void setZonePos(Context context, int devPos) {
        UserPrefs.setIntPref(context, "tag_zone_pos", devPos);
        UserPrefs.setPrefLong(context, "tag_zone_pos_lmt", System.currentTimeMillis());
    }

    public static String getLastUpdateKey(String key) {
        return key + "_last_update";
    }

    /**
     * 获取文件的Uri路径
     */
    public static Uri getIconUri(String path) {
        Uri uri = null;
        try {
            uri = Uri.parse("file:///android_asset/" + path + "/icon.png");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uri;
    }

    /**
     * A path containing ".ext" names a file in a "data" folder on device storage, with ".ext"
     * removed from the name; any other path is opened from assets. Either stream is wrapped in
     * DecodingInputStream before BitmapFactory decodes it.
     */
    public static Bitmap loadBitmap(Context context, String path) {
        Bitmap bitmap = null;
        InputStream is = null;
        String additionalInfo = "";
        try {
            if (path.contains(".ext")) {
                // 从外部存储读取
                String fileName = path.replace(".ext", "");
                File file = null;
                // With the storage permission, the external data directory is tried first, falling
                // back to the internal one if the file is missing there. Without the permission,
                // only the internal directory is used.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    file = new File(StorageDirs.getExternalDir(context) + "/data/" + fileName);
                    if (!file.exists()) {
                        file = new File(StorageDirs.getInternalDir(context) + "/data/" + fileName);
                    }
                } else {
                    file = new File(StorageDirs.getInternalDir(context) + "/data/" + fileName);
                }
                is = new FileInputStream(file);
            } else {
                is = context.getAssets().open(path);
            }
            bitmap = BitmapFactory.decodeStream(new DecodingInputStream(is));
        } catch (OutOfMemoryError e) {
            // On OutOfMemoryError, the first stream is closed, collection is requested and
            // decoding is retried once from assets. A second OOM returns null; otherwise the
            // failure is logged and whatever the retry produced is returned.
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e1) {
                    e.printStackTrace();
                }
            }
            System.gc();
            System.gc();
            try {
                is = context.getAssets().open(path);
                bitmap = BitmapFactory.decodeStream(new DecodingInputStream(is));
            } catch (OutOfMemoryError e1) {
                e1.printStackTrace();
                return null;
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
            additionalInfo = "图片解密失败-OOM-" + e.getClass() + " " + e.getMessage();
            EventLogger.logEvent(context, "图片解密失败","OOM", e.getClass() + " " + e.getMessage() );
            EventTracker.getInstance().logMessage(context, "图片解密失败-OOM");
        } catch (Exception e) {
            e.printStackTrace();
            additionalInfo = "图片解密失败-ERROR-" + e.getClass() + " " + e.getMessage();
            EventLogger.logEvent(context, "图片解密失败","ERROR", e.getClass() + " " + e.getMessage() );
            EventTracker.getInstance().logMessage(context, "图片解密失败");
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // A null bitmap, including one where BitmapFactory failed without throwing, is logged with
        // the captured detail, which is "" when no exception occurred.
        if (bitmap == null) {
            EventLogger.logEvent(context, "图片解密失败","NULL", additionalInfo );
            EventTracker.getInstance().logMessage(context, additionalInfo);
        }

        // A recycled bitmap cannot be drawn, so it is reported as null.
        if (bitmap != null && bitmap.isRecycled()) {
            return null;
        }
        return bitmap;
    }

    /**
     * Returns a value in [0, maxValue). maxValue must be positive or nextInt throws
     * IllegalArgumentException.
     */
    public static int randomInt(int maxValue) {
        Random r = new Random();
        return r.nextInt(maxValue);
    }

    /**
     * Forcing the load gives a freshly parsed, unfiltered map, so entries hidden from the cached
     * view are written back as well. The new entry replaces any entry with the same level-day-zone
     * key. Clearing the cache afterwards makes the next unforced load re-read the saved JSON.
     */
    public static void saveExerciseProgress(Context context, int level, int dayPos, int zone, int progress) {
        HashMap<String, DayStat> currentDatas = loadExerciseProgress(context, true);
        DayStat newData = new DayStat(level, dayPos, zone, progress);
        currentDatas.put(level  + "-" + dayPos + "-" + zone, newData);
        // 保存
        String json = serializeProgress(currentDatas);
        UserPrefs.setPrefString(context, "exercise_progress", json);
        // 清空缓存
        AppState.getInstance().progressCache.clear();
    }

    /**
     * Parses only when forced, or when the cache is null or empty; otherwise the cached map is
     * returned as is. A forced load returns a fresh map and leaves the cache untouched, while an
     * unforced load stores what it parsed as the new cache. A JSONException stops parsing but
     * keeps the entries read before it.
     */
    public static HashMap<String, DayStat> loadExerciseProgress(Context context, boolean forceLoad) {
        if (forceLoad || AppState.getInstance().progressCache == null || AppState.getInstance().progressCache.size() == 0) {
            String temp = UserPrefs.getPrefString(context, "exercise_progress", "");
            HashMap<String, DayStat> datas = new HashMap<>();
            if (!TextUtils.isEmpty(temp)) {
                try {
                    JSONArray array = new JSONArray(temp);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        if (object == null) {
                            continue;
                        }
                        int level = object.getInt("level");
                        int dayPos = object.getInt("day");
                        boolean isSpecialDay = false;
                        // Entries without a "zone" field get zone 1000.
                        int zone = 1000;
                        if (object.has("zone")) {
                            zone = object.getInt("zone");
                            // Filtering happens only in unforced loads, for level 1 on non-special
                            // days, so the save path never drops these entries. For example, with
                            // trouble zone 3, zones 2 and 3 are kept and zone 4 is left out.
                            if (!forceLoad && level == 1 && !PlanHelper.isSpecialId(dayPos)) {
                                int troubleZone = WorkoutDataCache.getTroubleZone(context);
                                // Skip zones above 2 that are not the trouble zone
                                isSpecialDay = zone > 2 && troubleZone != zone;
                            }
                        }
                        if (isSpecialDay) {
                            continue;
                        }
                        int progress = object.getInt("progress");
                        DayStat data = new DayStat(level, dayPos, zone, progress);
                        datas.put(level + "-" + dayPos + "-" + zone, data);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (forceLoad) {
                return datas;
            } else {
                AppState.getInstance().progressCache = datas;
            }
        }
        return AppState.getInstance().progressCache;
    }

    /**
     * A three-part key such as "1-5-2" gives level 1, day 5 and zone 2. A negative day leaves an
     * empty part: "1--2-0" splits into ["1","","2","0"], four parts, and the day is rebuilt as
     * "-2" from the third part, while a "0" there stays "0". A null map gives "[]".
     */
    public static String serializeProgress(HashMap<String, DayStat> datas) {
        JSONArray array = new JSONArray();
        if (datas != null) {
            for (String key : datas.keySet()) {
                DayStat data = datas.get(key);
                if (!TextUtils.isEmpty(key) && data != null) {
                    // 兼容3个参数和4个参数的key
                    String[] keys = key.split("-");
                    if (keys.length == 3) {
                        String level = keys[0];
                        String dayPos = keys[1];
                        String zone = keys[2];
                        array.put(new DayStat(level, dayPos, zone, data.progress).toJson());
                    } else if (keys.length == 4) {
                        String level = keys[0];
                        String dayPos = keys[2];
                        if(!TextUtils.equals(dayPos, "0")) {
                            dayPos = "-" + dayPos;
                        }
                        String zone = keys[3];
                        array.put(new DayStat(level, dayPos, zone, data.progress).toJson());
                    } else {
                        // Other keys that carry a negative day
                        if (key.contains("--2")) {
                            // Keys of any other shape are matched by substring. The level is only
                            // the key's first character and the zone is written as "0"; each
                            // pattern that matches appends its own entry.
                            String level = key.substring(0, 1);
                            array.put(new DayStat(level, "-2", "0", data.progress).toJson());
                        }
                        if (key.contains("--3")) {
                            String level = key.substring(0, 1);
                            array.put(new DayStat(level, "-3", "0", data.progress).toJson());
                        }
                        if (key.contains("--5")) {
                            String level = key.substring(0, 1);
                            array.put(new DayStat(level, "-5", "0", data.progress).toJson());
                        }
                        if (key.contains("--6")) {
                            String level = key.substring(0, 1);
                            array.put(new DayStat(level, "-6", "0", data.progress).toJson());
                        }
                        if (key.contains("--8")) {
                            String level = key.substring(0, 1);
                            array.put(new DayStat(level, "-8", "0", data.progress).toJson());
                        }
                        if (key.contains("--9")) {
                            String level = key.substring(0, 1);
                            array.put(new DayStat(level, "-9", "0", data.progress).toJson());
                        }
                        if (key.contains("--4")) {
                            String level = key.substring(0, 1);
                            array.put(new DayStat(level, "-4", "0", data.progress).toJson());
                        }
                        if (key.contains("--7")) {
                            String level = key.substring(0, 1);
                            array.put(new DayStat(level, "-7", "0", data.progress).toJson());
                        }
                    }

                }
            }
        }
        return array.toString();
    }

    /**
     * Hours appear only when non-zero, and minutes and seconds are always two digits. For example,
     * 3,725,000 ms is 3725 s, giving "1:02:05", and 65,000 ms gives "01:05".
     */
    public static String formatDuration(long duration) {
        long seconds =  duration / 1000;
        long hours = seconds / 3600;

        StringBuilder sb = new StringBuilder();
        if (hours > 0) {
            sb.append(hours).append(":");
            seconds = seconds % 3600;
        }

        long minutes = seconds / 60;
        seconds = seconds % 60;
        return sb.append(String.format(Locale.ENGLISH, "%02d:%02d", minutes, seconds)).toString();
    }

    public static String formatMinutes(Context context, long duration) {
        // Minutes are truncated, and 0 or 1 uses the singular resource. For example, 90,000 ms
        // gives "1" with min, and 180,000 ms gives "3" with mins.
        long minutes =  duration / 1000 / 60;
        if (minutes > 1) {
            return minutes + " " + context.getString(R.string.mins);
        } else {
            return minutes + " " + context.getString(R.string.min);
        }
    }
}
