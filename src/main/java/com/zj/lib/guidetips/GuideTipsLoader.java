/*
 * Keeps one shared loader that turns a per-language JSON asset into exercises with coach tips, and
 * reloads when the app language changes. On the first getInstance it reads the supported language
 * codes from a properties asset into two static lists, creates the instance and calls reload.
 * Later calls compare getLanguage with currentLanguage and reload on a mismatch. reload stores the
 * AssetManager, resolves the language, and then loadExercises reads the asset via ZoeUtils and
 * parseExercises builds a map keyed by exercise id. The query methods only read that map.
 */
package com.zj.lib.guidetips;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.text.TextUtils;

import com.zj.lib.zoe.ZoeUtils;
import com.obrobex.firebase_analytics.FirebaseEventLogger;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LocaleHolder;

public class GuideTipsLoader {

    //支持的语言，从support_languages.properties读取
    public static List<String> simpleLanguages = new CopyOnWriteArrayList<>();
    /**
     * Region codes, meaning entries containing an underscore such as zh_CN. getLanguage prefers a
     * match here over a bare language code from simpleLanguages.
     */
    public static List<String> regionLanguages = new CopyOnWriteArrayList<>();

    /**
     * Set by reload and read by loadExercises, so it must be set before loadExercises runs.
     */
    public AssetManager assets;


    /**
     * Code of the asset last loaded. Each later getInstance compares it with getLanguage to decide
     * whether to reload.
     */
    public String currentLanguage = "";


    /**
     * Replaced as a whole on each reload. It is empty when the asset text is empty or its first
     * record fails to parse.
     */
    public Map<Integer, Exercise> exercises = new HashMap<Integer, Exercise>();


    /**
     * Created on the first getInstance call and reused by later calls.
     */
    private static GuideTipsLoader instance;

    public static GuideTipsLoader getInstance(Context ctx) {
        // First call: fill the language lists, then create the instance and load it.
        if (instance == null) {
            //初始化所有语言
            try {
                Properties property = new Properties();
                try {
                    InputStream is = ctx.getAssets().open("support_languages.properties");
                    property.load(is);
                } catch (IOException e) {
                    e.printStackTrace();
                }

                String languages = "";
                if (property.containsKey("languages")) {
                    languages = property.getProperty("languages");
                }
                String[] ls = null;
                // The value is split on "@", so "en@zh_CN@de" gives simple [en, de] and region
                // [zh_CN]. A value with no "@" at all, such as "en", leaves ls null and registers
                // nothing.
                if (languages != null) {
                    if (languages.contains("@")) {
                        ls = languages.split("@");
                    }
                }
                // The lists are static, so they are cleared first to avoid keeping codes from an
                // earlier run.
                simpleLanguages.clear();
                regionLanguages.clear();
                if (ls != null) {
                    for (String l : ls) {
                        if (l != null) {
                            if (l.contains("_")) { // zh_CN
                                regionLanguages.add(l);
                            } else {
                                simpleLanguages.add(l);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error e) {
                e.printStackTrace();
            }

            instance = new GuideTipsLoader();

            // A fresh instance starts with an empty map, so this always triggers the first load.
            if (instance.exercises == null || instance.exercises.size() == 0) {
                instance.reload(ctx);
            }
        } else {
            // For example, after a locale switch from en to de, the asset for the new code is
            // loaded into this same instance.
            if (!TextUtils.equals(instance.getLanguage(ctx), instance.currentLanguage)) {
                instance.reload(ctx);
            }
        }
        return instance;
    }

    /**
     * The order matters: assets must be set before loadExercises reads it, and currentLanguage
     * must be resolved first because it names the asset to read.
     */
    private void reload(Context ctx) {
        GuideTipsLoader loader = this;
        loader.assets = ctx.getAssets();

        //获取语言
        loader.currentLanguage = loader.getLanguage(ctx);

        //加载动作
        loader.exercises = loader.loadExercises(ctx, loader.currentLanguage);
    }

    /**
     * Returns whatever ZoeUtils.getAllJson gives for the path. parseExercises treats an empty or
     * null result as a failure.
     */
    public static String readAsset(AssetManager assets, String path) {
        String json = ZoeUtils.getAllJson(assets, path);
        return json;
    }

    /**
     * The asset path is the language code itself, for example "en" or "zh_CN". It reads the
     * instance's assets field, so reload must have set it.
     */
    public Map<Integer, Exercise> loadExercises(Context context, String lang) {
        // 资源文件名即语言
        String json = readAsset(assets, lang);
        Map<Integer, Exercise> exercises = parseExercises(context, json);
        return exercises;
    }

    // 转义换行和'
    private static String parseText(String text) {
        // Turns escaped sequences into real characters: literal \n becomes a newline, and \', \’
        // and \" lose their backslash. So "Keep\\nbreathing" becomes two lines. Null gives "".
        return (text != null) ?
                text.replace("\\n", "\n")
                        .replace("\\'", "'")
                        .replace("\\’", "’")
                        .replace("\\\"", "\"")
                : "";
    }


    /**
     * 获取指定动作的提示
     *
     * @param exerciseId 动作id
     */
    public List<CoachTip> getCoachTips(int exerciseId) {
        // Returns null for an unknown id. Otherwise it returns the exercise's own list, not a
        // copy, so changes by the caller alter the loaded data.
        Exercise exercise = exercises.get(exerciseId);
        if (exercise != null) {
            return exercise.coachTips;
        }
        return null;
    }


    /**
     * Always returns a new map. A JSONException from any required field (id, name, unit, videoUrl,
     * introduce, imagePath, alternation, speed, tips) ends the loop, keeps the exercises parsed
     * before it, and logs the same failure event as empty input.
     */
    private static Map<Integer, Exercise> parseExercises(Context context, String json) {
        Map<Integer, Exercise> exercises = new HashMap<>();
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONArray jsonExercises = new JSONArray(json);
                for (int i = 0; i < jsonExercises.length(); i++) {
                    Exercise exercise = new Exercise();

                    JSONObject jsonExercise = jsonExercises.getJSONObject(i);

                    int id = jsonExercise.getInt("id");
                    String name = jsonExercise.getString("name");
                    String unit = jsonExercise.getString("unit");
                    String videoUrl = jsonExercise.getString("videoUrl");
                    String introduce = jsonExercise.getString("introduce");
                    String imagePath = jsonExercise.getString("imagePath");
                    String muscle = "";
                    // Optional. The default "" makes parseMuscleIds give an empty list.
                    if (jsonExercise.has("muscle")) {
                        muscle = jsonExercise.getString("muscle");
                    }
                    // For example, wmspeed absent or 0 gives 1000, and wmspeed 800 gives 800.
                    int wmSpeed = 1000;
                    if (jsonExercise.has("wmspeed")) {
                        int wmpspeed = jsonExercise.getInt("wmspeed");
                        if (wmpspeed != 0) {
                            wmSpeed = wmpspeed;
                        }
                    }

                    boolean alternation = jsonExercise.getBoolean("alternation");

                    int speed = jsonExercise.getInt("speed");
                    // The key is required, but a value of 0 is replaced by 1000.
                    if (speed == 0) {
                        speed = 1000;
                    }

                    double kaluli = 0;
                    boolean hasKaluli = false;
                    // hasKaluli becomes true whenever the key exists, even if optDouble cannot
                    // read it as a number.
                    if (jsonExercise.has("kaluli")) {
                        kaluli = jsonExercise.optDouble("kaluli");
                        hasKaluli = true;
                    }

                    // optDouble without a fallback yields NaN when the key is missing, so these
                    // can be NaN rather than 0.
                    double manKaluli = jsonExercise.optDouble("mankaluli");
                    double womanKaluli = jsonExercise.optDouble("womankaluli");

                    // Missing etype gives 0.
                    int etype = jsonExercise.optInt("etype");

                    List<PlaySpeed> manPlaySpeeds = new ArrayList<>();
                    List<PlaySpeed> womanPlaySpeeds = new ArrayList<>();
                    if (jsonExercise.has("playspeeds")) {
                        JSONObject playspeeds = jsonExercise.optJSONObject("playspeeds");
                        if (playspeeds != null) {
                            JSONArray manjsonArray = playspeeds.optJSONArray("man");
                            JSONArray womanjsonArray = playspeeds.optJSONArray("woman");
                            // Both the man and woman arrays must be present, or both lists stay
                            // empty. A bad name or speed inside them throws to the outer catch and
                            // stops the whole parse.
                            if (manjsonArray != null && womanjsonArray != null) {
                                for (int mi = 0; mi < manjsonArray.length(); mi++) {
                                    JSONObject object = manjsonArray.getJSONObject(mi);
                                    PlaySpeed playSpeed = new PlaySpeed();
                                    playSpeed.name = object.getString("name");
                                    playSpeed.speed = object.getInt("speed");
                                    manPlaySpeeds.add(playSpeed);
                                }
                                for (int mi = 0; mi < womanjsonArray.length(); mi++) {
                                    JSONObject object = womanjsonArray.getJSONObject(mi);
                                    PlaySpeed playSpeed = new PlaySpeed();
                                    playSpeed.name = object.getString("name");
                                    playSpeed.speed = object.getInt("speed");
                                    womanPlaySpeeds.add(playSpeed);
                                }
                            }
                        }
                    }

                    //替换动作
                    List<Integer> replaceActions = new ArrayList<>();
                    // This local try keeps a bad replaceaction value from aborting the exercise.
                    // optInt turns a non-numeric element into 0.
                    try {
                        if (jsonExercise.has("replaceaction")) {
                            JSONArray replaceactionIds = jsonExercise.optJSONArray("replaceaction");
                            if (replaceactionIds != null) {
                                for (int ai = 0; ai < replaceactionIds.length(); ai++) {
                                    int aposition = replaceactionIds.optInt(ai);
                                    replaceActions.add(aposition);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //组合动作
                    List<Integer> groupActions = new ArrayList<>();
                    try {
                        if (jsonExercise.has("groupactions")) {
                            JSONArray groups = jsonExercise.optJSONArray("groupactions");
                            if (groups != null) {
                                for (int gi = 0; gi < groups.length(); gi++) {
                                    groupActions.add(groups.optInt(gi));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // With no classid the value stays 0, and isTimeBased then depends on the
                    // muscle ids.
                    int classId = 0;
                    if (jsonExercise.has("classid")) {
                        classId = jsonExercise.optInt("classid");
                    }

                    // Required. A missing tips key throws and ends parsing at this exercise.
                    JSONArray tips = jsonExercise.getJSONArray("tips");
                    List<CoachTip> coachTips = parseCoachTips(tips);
                    exercise.id = id;
                    exercise.unit = unit;
                    // Only name and introduce, plus the tip texts, are unescaped. unit, videoUrl
                    // and imagePath are stored as read.
                    exercise.name = parseText(name);
                    exercise.videoUrl = videoUrl;
                    exercise.introduce = parseText(introduce);
                    exercise.imagePath = imagePath;
                    exercise.alternation = alternation;
                    exercise.speed = speed;
                    exercise.coachTips = coachTips;
                    exercise.muscle = muscle;
                    exercise.wmSpeed = wmSpeed;
                    // Must run after muscle is assigned, since it reads that field.
                    exercise.parseMuscleIds();
                    exercise.manPlaySpeeds = manPlaySpeeds;
                    exercise.womanPlaySpeeds = womanPlaySpeeds;
                    exercise.replaceActions = replaceActions;
                    exercise.groupActions = groupActions;
                    exercise.classId = classId;
                    exercise.kaluli = kaluli;
                    exercise.hasKaluli = hasKaluli;
                    exercise.manKaluli = manKaluli;
                    exercise.womanKaluli = womanKaluli;
                    exercise.etype = etype;

                    // A repeated id replaces the earlier entry, so the last one in the array wins.
                    exercises.put(id, exercise);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                FirebaseEventLogger.logCustomEvent(context, "SO解析", "解析失败");
            }
        } else {
            FirebaseEventLogger.logCustomEvent(context, "SO解析", "解析失败");
        }


        return exercises;
    }

    /**
     * A malformed tip stops the loop but keeps the tips parsed before it, so a partial list is
     * returned instead of an exception.
     */
    private static List<CoachTip> parseCoachTips(JSONArray jsonArray) {
        List<CoachTip> coachTips = new ArrayList<CoachTip>();
        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                int type = jsonObject.getInt("type");
                String text = jsonObject.getString("text");
                if (text != null) {
                    text = parseText(text);
                }
                coachTips.add(new CoachTip(type, text));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return coachTips;
    }

    /**
     * @return 获取所有的提示
     */
    public Map<Integer, List<CoachTip>> getAllCoachTips() {
        // Only exercises with a non-empty tip list are included. The lists are shared with the
        // cached exercises.
        Map<Integer, List<CoachTip>> allGuideTips = new HashMap<Integer, List<CoachTip>>();
        for (Integer id : exercises.keySet()) {
            List<CoachTip> coachTips = exercises.get(id).coachTips;
            if (coachTips != null && coachTips.size() > 0) {
                allGuideTips.put(id, coachTips);
            }
        }
        return allGuideTips;
    }

    /**
     * 获取当前应用使用的语言
     */

    public String getLanguage(Context ctx) {
        String l = "";
        String c = "";

        // A locale held by LocaleHolder takes precedence over the system configuration.
        if (LocaleHolder.hasLocale()) {
            l = LocaleHolder.getLocale().getLanguage().toLowerCase();
            c = LocaleHolder.getLocale().getCountry().toUpperCase();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 the language comes from the first entry of getLocales, while the country
            // still comes from the locale field.
            l = ctx.getResources().getConfiguration().getLocales().get(0).getLanguage().toLowerCase();
            c = ctx.getResources().getConfiguration().locale.getCountry().toUpperCase();
        } else {
            l = ctx.getResources().getConfiguration().locale.getLanguage().toLowerCase();
            c = ctx.getResources().getConfiguration().locale.getCountry().toUpperCase();
        }

        // Falls back to "en" unless the language or the language_country pair is listed as
        // supported.
        String language = "en";
        if (l != null) {
            if (simpleLanguages.contains(l)) {
                language = l;
            }
        }

        // A region match overrides the simple one. For zh and CN this gives "zh_CN" if that code
        // is listed, otherwise "zh" if listed, otherwise "en".
        String lc = l + "_" + c;
        if (regionLanguages.contains(lc)) {
            language = lc;
        }
        return language;
    }

    public Map<Integer, String> getVideoUrls() {
        // Every loaded id gets an entry, and an empty or null videoUrl maps to "".
        Map<Integer, String> videoUrls = new HashMap<>();
        for (Integer id : exercises.keySet()) {
            Exercise exercise = exercises.get(id);
            videoUrls.put(id, !TextUtils.isEmpty(exercise.videoUrl) ? exercise.videoUrl : "");
        }
        return videoUrls;
    }
}
