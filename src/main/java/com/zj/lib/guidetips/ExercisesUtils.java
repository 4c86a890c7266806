/*
 * Builds and caches a map from exercise id to ExerciseInfo for the device language. On first use,
 * getInstance reads the supported language lists from an asset properties file into static lists.
 * getLanguage uses those lists to pick a language code, and load passes it to the native
 * getAllJson, which returns a JSON array string that loadExercises parses. Later getInstance calls
 * reload only when the picked language changes. The remaining getters build fresh maps or lists
 * from the cached exercises map.
 */
package com.zj.lib.guidetips;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.obrobex.firebase_analytics.EventLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExercisesUtils {
    private static ExercisesUtils instance;
    /**
     * Plain language codes and language_COUNTRY codes are filled only on the first getInstance
     * call; until then both are empty and getLanguage always yields "en".
     */
    public static List<String> languages = new ArrayList<>();
    public static List<String> localeLanguages = new ArrayList<>();
    public AssetManager assets;
    /**
     * Replaced as a whole by each load; starts empty, which is what makes the first getInstance
     * trigger a load.
     */
    public Map<Integer, ExerciseInfo> exercises = new HashMap<>();
    /**
     * Language code used for the last load, compared against getLanguage to decide whether to
     * reload.
     */
    public String language = "";

    public static native String getAllJson(AssetManager assetManager, String language);

    static {
        // Runs when the class is initialised, so the native methods are bound before getInstance
        // can call getAllJson.
        System.loadLibrary("guidetips");
    }

    public static native void decode(byte[] data, int offset, int length, long key);

    public static ExercisesUtils getInstance(Context context) {
        if (instance == null) {
            try {
                Properties properties = new Properties();
                try {
                    // If the asset cannot be read, the properties stay empty and the lists end up
                    // empty rather than failing.
                    properties.load(context.getAssets().open("support_languages.properties"));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                String supported;
                if (properties.containsKey("languages")) {
                    supported = properties.getProperty("languages");
                } else {
                    supported = "";
                }
                // Entries are separated by '@'; those with '_' are language_COUNTRY pairs.
                String[] split = (supported == null || !supported.contains("@")) ? null : supported.split("@");
                languages.clear();
                localeLanguages.clear();
                if (split != null) {
                    for (String entry : split) {
                        if (entry != null) {
                            if (entry.contains("_")) {
                                localeLanguages.add(entry);
                            } else {
                                languages.add(entry);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error error) {
                error.printStackTrace();
            }
            // The instance is created even if reading the languages failed, since the catches
            // above only print the error.
            instance = new ExercisesUtils();
            if (instance.exercises == null || instance.exercises.size() == 0) {
                instance.load(context);
            }
        } else if (!TextUtils.equals(getLanguage(context), instance.language)) {
            instance.load(context);
        }
        return instance;
    }

    protected void load(Context context) {
        this.assets = context.getAssets();
        this.language = getLanguage(context);
        this.exercises = loadExercises(context, this.language);
    }

    public Map<Integer, ExerciseInfo> loadExercises(Context context, String language) {
        Map<Integer, ExerciseInfo> map = new HashMap<>();
        // An empty or null result skips parsing, logs an event and returns the empty map.
        String allJson = getAllJson(this.assets, language);
        if (!TextUtils.isEmpty(allJson)) {
            try {
                JSONArray array = new JSONArray(allJson);
                for (int i = 0; i < array.length(); i++) {
                    ExerciseInfo exerciseInfo = new ExerciseInfo();
                    JSONObject item = array.getJSONObject(i);
                    // Required keys read with getInt, getString or getBoolean throw when absent,
                    // which ends the whole loop; the map then keeps the exercises put before the
                    // failing item.
                    int id = item.getInt("id");
                    String name = item.getString("name");
                    String unit = item.getString("unit");
                    String videoUrl = item.getString("videoUrl");
                    String introduce = item.getString("introduce");
                    String imagePath = item.getString("imagePath");
                    String muscle = "";
                    if (item.has("muscle")) {
                        muscle = item.getString("muscle");
                    }
                    // A missing or zero speed falls back to 1000.
                    int wmSpeed = 1000;
                    if (item.has("wmspeed")) {
                        wmSpeed = item.getInt("wmspeed");
                        if (wmSpeed == 0) {
                            wmSpeed = 1000;
                        }
                    }
                    boolean alternation = item.getBoolean("alternation");
                    // Unlike wmspeed, speed is required; a value of 0 becomes 1000.
                    int speed = item.getInt("speed");
                    if (speed == 0) {
                        speed = 1000;
                    }
                    List<PlaySpeed> manPlaySpeeds = new ArrayList<>();
                    List<PlaySpeed> womanPlaySpeeds = new ArrayList<>();
                    if (item.has("playspeeds")) {
                        JSONObject playSpeeds = item.optJSONObject("playspeeds");
                        if (playSpeeds != null) {
                            JSONArray man = playSpeeds.optJSONArray("man");
                            JSONArray woman = playSpeeds.optJSONArray("woman");
                            // Play speeds are read only when both the man and woman arrays exist;
                            // if either is missing, both lists stay empty.
                            if (man != null && woman != null) {
                                for (int j = 0; j < man.length(); j++) {
                                    JSONObject speedJson = man.getJSONObject(j);
                                    PlaySpeed playSpeed = new PlaySpeed();
                                    playSpeed.name = speedJson.getString("name");
                                    playSpeed.speed = speedJson.getInt("speed");
                                    manPlaySpeeds.add(playSpeed);
                                }
                                for (int j = 0; j < woman.length(); j++) {
                                    JSONObject speedJson = woman.getJSONObject(j);
                                    PlaySpeed playSpeed = new PlaySpeed();
                                    playSpeed.name = speedJson.getString("name");
                                    playSpeed.speed = speedJson.getInt("speed");
                                    womanPlaySpeeds.add(playSpeed);
                                }
                            }
                        }
                    }
                    List<Integer> groupActions = new ArrayList<>();
                    // Errors in groupactions are caught here, so a bad entry drops only the
                    // remaining actions, not the exercise.
                    try {
                        if (item.has("groupactions")) {
                            JSONArray actions = item.optJSONArray("groupactions");
                            if (actions != null) {
                                for (int j = 0; j < actions.length(); j++) {
                                    groupActions.add(Integer.valueOf(actions.optInt(j)));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    int classId = item.has("classid") ? item.optInt("classid") : 0;
                    // A missing tips array throws and aborts the loop like any other required key.
                    List<Tip> tips = parseTips(item.getJSONArray("tips"));
                    exerciseInfo.id = id;
                    exerciseInfo.unit = unit;
                    exerciseInfo.name = unescape(name);
                    exerciseInfo.videoUrl = videoUrl;
                    exerciseInfo.introduce = unescape(introduce);
                    exerciseInfo.imagePath = imagePath;
                    exerciseInfo.alternation = alternation;
                    exerciseInfo.speed = speed;
                    exerciseInfo.tips = tips;
                    exerciseInfo.muscle = muscle;
                    exerciseInfo.wmSpeed = wmSpeed;
                    // finish runs before the play speeds, group actions and class id are assigned,
                    // so it sees only the fields set above it.
                    exerciseInfo.finish();
                    exerciseInfo.manPlaySpeeds = manPlaySpeeds;
                    exerciseInfo.womanPlaySpeeds = womanPlaySpeeds;
                    exerciseInfo.groupActions = groupActions;
                    exerciseInfo.classId = classId;
                    // A repeated id overwrites the earlier exercise with that id.
                    map.put(id, exerciseInfo);
                }
                return map;
            } catch (JSONException e) {
                e.printStackTrace();
                EventLogger.logEvent(context, "SO\u89e3\u6790", "\u89e3\u6790\u5931\u8d25");
            }
        } else {
            EventLogger.logEvent(context, "SO\u89e3\u6790", "\u89e3\u6790\u5931\u8d25");
        }
        return map;
    }

    private static String unescape(String str) {
        // Turns literal two-character escapes into real characters, e.g. backslash followed by n
        // becomes a newline; null becomes an empty string.
        return str != null ? str.replace("\\n", "\n").replace("\\'", "'").replace("\\’", "’").replace("\\\"", "\"") : "";
    }

    public List<Tip> getTips(int i) {
        ExerciseInfo exerciseInfo = this.exercises.get(i);
        // Returns null both for an unknown id and for an exercise whose tips are null.
        return exerciseInfo != null ? exerciseInfo.tips : null;
    }

    private static List<Tip> parseTips(JSONArray array) {
        List<Tip> tips = new ArrayList<>();
        int i = 0;
        try {
            // A malformed tip stops parsing at that index, keeping the tips before it instead of
            // failing the exercise.
            for (; i < array.length(); i++) {
                JSONObject tipJson = array.getJSONObject(i);
                int type = tipJson.getInt("type");
                String string = tipJson.getString("text");
                if (string != null) {
                    string = unescape(string);
                }
                tips.add(new Tip(type, string));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return tips;
    }

    public Map<Integer, List<Tip>> getTipsMap() {
        Map<Integer, List<Tip>> hashMap = new HashMap<>();
        for (Integer num : this.exercises.keySet()) {
            List<Tip> list = this.exercises.get(num).tips;
            // Exercises with no tips are left out, so the result can hold fewer ids than
            // exercises.
            if (list != null && list.size() > 0) {
                hashMap.put(num, list);
            }
        }
        return hashMap;
    }

    public static String getLanguage(Context context) {
        String language = context.getResources().getConfiguration().locale.getLanguage();
        String country = context.getResources().getConfiguration().locale.getCountry();
        language = language.toLowerCase();
        country = country.toUpperCase();
        String fallback = languages.contains(language) ? language : "en";
        // A specific locale wins over the bare language: for pt_BR it returns "pt_BR" if listed,
        // else "pt" if listed, else "en".
        return localeLanguages.contains(language + "_" + country) ? language + "_" + country : fallback;
    }

    public Map<Integer, String> getDescriptions() {
        Map<Integer, String> hashMap = new HashMap<>();
        for (Integer num : this.exercises.keySet()) {
            ExerciseInfo exerciseInfo = this.exercises.get(num);
            String str = "";
            // Maps every id to its videoUrl, or to an empty string when that URL is null or empty.
            if (!TextUtils.isEmpty(exerciseInfo.videoUrl)) {
                str = exerciseInfo.videoUrl;
            }
            hashMap.put(num, str);
        }
        return hashMap;
    }
}
