/*
 * Holds workout library data for the whole process. getInstance lazily creates one manager, and
 * init stores the application context, the locale preference and the keys. init then builds the
 * category and level list from string resources and fills the action id table. loadGuideTips
 * copies GuideTipsLoader's exercises into ActionMeta records. loadLevelData turns a decrypted
 * asset into WorkoutInfo plans and asks the loader for any unit an action lacks, while
 * parseActionIds scans the same kind of text for ids only. Screens register listener interfaces
 * through the setters and read the public maps and flags directly, so most state is shared mutable
 * fields with no locking beyond getInstance.
 */
package com.cylalor.thirtydaylib;

import android.content.Context;

import com.zj.lib.guidetips.CoachTip;
import com.zj.lib.guidetips.Exercise;
import com.zj.lib.guidetips.GuideTipsLoader;
import com.zj.lib.tts.EventTracker;
import com.cylalor.thirtydaylib.utils.AppNameDialog;
import com.cylalor.thirtydaylib.utils.EventLogger;
import com.cylalor.thirtydaylib.utils.LocaleUtil;
import com.cylalor.thirtydaylib.utils.ThirtyDayUtils;
import com.cylalor.thirtydaylib.utils.UserPrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ActionMeta;
import unnamed.AdConfig;
import unnamed.ExerciseCategory;
import unnamed.ExerciseItem2;
import unnamed.InitParams;
import unnamed.LevelInfo;
import unnamed.WorkoutDatabase;
import unnamed.WorkoutInfo;
import unnamed.WorkoutRecord;

/**
 * Only getInstance in the shown code creates it, and it does so once per process. init can still
 * be called again on the result to overwrite the keys, classes and locale.
 */
public class ThirtyDayManager {
    public Class settingsClass;
    public Class resultClass;
    /**
     * markAllReady sets these three flags to true together, and nothing shown here resets them.
     */
    public boolean levelsReady = false;
    public boolean exercisesReady = false;
    public boolean guideTipsReady = false;
    public int version = 0;
    public boolean pendingReload = false;
    public boolean useInternalData = true;
    public Map<Integer, Integer> actionMap = new HashMap<>();
    public ActionListener actionListener;
    public ProgressCallback listener;
    public Class tipsClass;
    private ReloadListener reloadListener;
    private Context context;
    public DataListener dataListener;
    /**
     * Static field that init overwrites on every call; init also copies the same value into
     * EventLogger.appKey.
     */
    public static String appKey;
    public Class levelClass;
    public Class actionClass;
    public Class exerciseClass;
    /**
     * Created once by getInstance while it holds the class lock.
     */
    private static ThirtyDayManager instance;
    public static boolean enabled = true;
    public ArrayList<ExerciseCategory> categories = new ArrayList<>();
    public Class guideClass;
    public HashMap<Integer, ActionMeta> exerciseMap = new HashMap<>();
    private CallbackListener callback;
    public Map<Integer, List<CoachTip>> guideTipList = new HashMap<>();
    public boolean initialized = false;
    /**
     * Arrays.asList gives a fixed-size list, so add or remove on it throws
     * UnsupportedOperationException; the same holds for availableLocales.
     */
    public List<String> supportedLocales = Arrays.asList("de", "en", "fr", "pt", "ru");

    private void setupHook() {
    }

    public List<String> downloadedLocales = new ArrayList<>();

    public interface DataListener {
        void onDataReady();
    }

    public interface ProgressCallback {
        void onProgress(String type, String content);

        void onResume();
    }

    public List<String> availableLocales = Arrays.asList("de", "en", "es", "fr", "it", "nl", "pt", "ru", "sv");
    public List<String> loadedLocales = new ArrayList<>();

    public void setListener(ProgressCallback listener) {
        this.listener = listener;
    }

    public Map<Integer, String> titles = new HashMap<>();
    public HashMap<Integer, Integer> reverseIds = new HashMap<>();
    public Map<Integer, String> descriptions = new HashMap<>();

    /**
     * Emptying categories lets a later loadCategories rebuild it, since that method only builds
     * into an empty list; exerciseMap is refilled by loadGuideTips.
     */
    public void clearData() {
        exerciseMap.clear();
        categories.clear();
    }

    /**
     * Identity mapping: the id passed in is returned unchanged, so 96 gives 96 and not the value
     * reverseIds holds for 96.
     */
    public int toActionId(int self) {
        return self;
    }

    /**
     * Builds a fresh id-to-ActionMeta map from the loader's exercises, stores it in exerciseMap
     * and returns that same map.
     */
    public HashMap<Integer, ActionMeta> loadGuideTips() {
        Context context = this.context;
        // Applies the stored locale code, or the current one when none is stored, before the
        // loader's exercises are read.
        LocaleUtil.applyLocaleCode(context, UserPrefs.getPrefString(context, "td_locale", LocaleUtil.getCurrentLocaleCode(context)));
        // A new map replaces the field, so a caller still holding the previous map keeps its old
        // entries.
        exerciseMap = new HashMap<>();
        Map<Integer, Exercise> map = GuideTipsLoader.getInstance(context).exercises;
        for (Integer id : map.keySet()) {
            ActionMeta actionMeta = new ActionMeta();
            Exercise exercise = map.get(id);
            // A null loader entry still yields an ActionMeta with default field values under its
            // id.
            if (exercise != null) {
                actionMeta.id = exercise.id;
                actionMeta.alternation = exercise.alternation;
                actionMeta.imagePath = exercise.imagePath;
                actionMeta.name = exercise.name;
                actionMeta.unit = exercise.unit;
                // Zero speed falls back to 1000; any other value, negatives included, is copied as
                // is.
                actionMeta.wmSpeed = exercise.wmSpeed != 0 ? exercise.wmSpeed : 1000;
                actionMeta.kaluli = exercise.kaluli;
            }
            exerciseMap.put(id, actionMeta);
        }
        return exerciseMap;
    }

    /**
     * Keys 0 to 94 map to themselves and keys 95 to 105 map to 99 to 109, four higher. Keys 106 to
     * 114 map to the values listed below, which do not follow key order. For example, 100 gives
     * 104 and 106 gives 124.
     */
    public void initActionIdMap() {
        for (int i = 0; i < 95; i++) {
            reverseIds.put(i, i);
        }
        reverseIds.put(95, 99);
        reverseIds.put(96, 100);
        reverseIds.put(97, 101);
        reverseIds.put(98, 102);
        reverseIds.put(99, 103);
        reverseIds.put(100, 104);
        reverseIds.put(101, 105);
        reverseIds.put(102, 106);
        reverseIds.put(103, 107);
        reverseIds.put(104, 108);
        reverseIds.put(105, 109);
        reverseIds.put(106, 124);
        reverseIds.put(107, 123);
        reverseIds.put(108, 122);
        reverseIds.put(109, 126);
        reverseIds.put(110, 125);
        reverseIds.put(111, 121);
        reverseIds.put(112, 120);
        reverseIds.put(113, 127);
        reverseIds.put(114, 128);
    }

    public void notifyReload() {
        if (reloadListener != null) {
            reloadListener.onReload();
        }
    }

    public interface ReloadListener {
        void onReload();
    }

    /**
     * True when the loader holds at least one coach tip of any exercise.
     */
    public boolean hasGuideTips() {
        return !(GuideTipsLoader.getInstance(context).getAllCoachTips().size() == 0);
    }

    public void setCallback(CallbackListener callback) {
        this.callback = callback;
    }

    public WorkoutRecord getDataHelper() {
        return WorkoutDatabase.getLatestWorkout(context);
    }

    public CallbackListener getCallback() {
        return callback;
    }

    public interface CallbackListener {
        void onCallback();
    }

    public void setReloadListener(ReloadListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    /**
     * Builds one ExerciseCategory per name in td_category_name, with the image at the same index
     * in AdConfig.categoryImages and the levels from the matching td_level_name entry.
     */
    public void loadCategories() {
        try {
            String[] categoryNames = context.getResources().getStringArray(R.array.td_category_name);
            String[] levelNames = context.getResources().getStringArray(R.array.td_level_name);
            String[] shortNames = context.getResources().getStringArray(R.array.td_short_level_name);
            String[] shortPlanNames = context.getResources().getStringArray(R.array.td_short_level_name_plan);

            // Builds only into an empty or null list, so new resources are picked up only after
            // clearData.
            if (categories == null || categories.size() == 0) {
                categories = new ArrayList<ExerciseCategory>();

                for (int i = 0; i < categoryNames.length; i++) {
                    String categoryName = categoryNames[i];
                    ExerciseCategory categoryVO = new ExerciseCategory();
                    categoryVO.name = categoryName;
                    categoryVO.imageRes = AdConfig.categoryImages[i];
                    categoryVO.index = i;
                    ArrayList<LevelInfo> levels = new ArrayList<LevelInfo>();
                    // Each td_level_name entry holds one category's level names joined by
                    // underscores, so "A_B_C" gives three levels.
                    String[] levelArr = levelNames[i].split("_");
                    for (int j = 0; j < levelArr.length; j++) {
                        LevelInfo o = new LevelInfo(levelArr[j], false);
                        // Levels share short names in pairs: indexes 0 and 1 use the first, 2 and
                        // 3 the second, 4 and 5 the third. Index 6 or more keeps what the
                        // LevelInfo constructor set.
                        if (j == 0 || j == 1) {
                            o.shortName = shortNames[0];
                            o.shortPlanName = shortPlanNames[0];
                        }
                        if (j == 2 || j == 3) {
                            o.shortName = shortNames[1];
                            o.shortPlanName = shortPlanNames[1];
                        }
                        if (j == 4 || j == 5) {
                            o.shortName = shortNames[2];
                            o.shortPlanName = shortPlanNames[2];
                        }
                        levels.add(o);
                    }
                    categoryVO.levels = levels;

                    categories.add(categoryVO);
                }
            }
        } catch (Exception e) {
            // Any array shorter than the category names, or fewer than three short names, throws
            // here. The list then keeps the categories added before the failure.
            EventLogger.logException(context, "App-initData", e, false);
            e.printStackTrace();
        }
    }

    /**
     * Parses a JSON array of plans, each with a name and an exercise array, into WorkoutInfo
     * objects in asset order.
     */
    public ArrayList<WorkoutInfo> loadLevelData(String path) {
        ArrayList<WorkoutInfo> actionListVoList = new ArrayList<>();
        // ThirtyDayUtils decrypts the asset text before the JSON parsing below.
        String content = ThirtyDayUtils.readDecryptedAsset(context, path);
        try {
            JSONArray jsonArray = new JSONArray(content);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject itemObject = jsonArray.getJSONObject(i);
                WorkoutInfo actionListVo = new WorkoutInfo();
                actionListVo.title = itemObject.getString("name");
                JSONArray actionArray = itemObject.getJSONArray("exercise");
                ArrayList<ExerciseItem2> actionArrayList = new ArrayList<ExerciseItem2>();
                for (int j = 0; j < actionArray.length(); j++) {
                    ExerciseItem2 actionVo = new ExerciseItem2();
                    JSONObject actionObject = actionArray.getJSONObject(j);
                    actionVo.actionId = actionObject.getInt("actionId");
                    actionVo.time = actionObject.getInt("time");
                    // actype defaults to 0. Any action with 1 marks the whole plan locked and any
                    // with 2 marks it done, and later actions never clear either flag.
                    actionVo.actype = actionObject.optInt("actype", 0);

                    if (!actionListVo.isLocked && actionVo.actype == 1) {
                        actionListVo.isLocked = true;
                    }

                    if (!actionListVo.isDone && actionVo.actype == 2) {
                        actionListVo.isDone = true;
                    }

                    // Rest is set only when the key is present, so an absent key keeps
                    // ExerciseItem2's default.
                    if (actionObject.has("rest")) {
                        actionVo.setRestTime(actionObject.getInt("rest"));
                    }

                    // An explicit unit wins; otherwise the loader's exercise unit is used, and an
                    // id the loader lacks leaves unit unset.
                    if (actionObject.has("unit")) {
                        actionVo.unit = actionObject.getString("unit");
                    } else {
                        Map<Integer, Exercise> map = GuideTipsLoader.getInstance(context).exercises;
                        if (map != null && map.containsKey(actionVo.actionId)) {
                            Exercise exercise = map.get(actionVo.actionId);
                            if (exercise != null) {
                                actionVo.unit = exercise.unit;
                            }
                        }
                    }
                    actionArrayList.add(actionVo);
                }
                actionListVo.exercises = actionArrayList;
                // position is the plan's index in the asset array, and every plan read here gets
                // type 0 and level 1000.
                actionListVo.position = i;
                actionListVo.type = 0;
                actionListVo.level = 1000;
                actionListVoList.add(actionListVo);
            }

        } catch (Exception e) {
            // A missing key or bad JSON stops parsing. Plans finished before the failure are
            // returned, and the one being read is dropped.
            EventLogger.logException(context, "App-getLevelData", e, false);
            e.printStackTrace();
        }

        return actionListVoList;
    }

    public void setGuideTipList(Map<Integer, List<CoachTip>> guideTipList) {
        this.guideTipList = guideTipList;
    }

    /**
     * Synchronized so two threads cannot both see null and create two managers.
     */
    public static synchronized ThirtyDayManager getInstance(Context context) {
        if (instance == null) {
            instance = new ThirtyDayManager();
            InitParams params = new InitParams(context);
            String locale = UserPrefs.getPrefString(context, "td_locale", LocaleUtil.getCurrentLocaleCode(context));
            // The application context is stored, not the caller's. InitParams.exerciseClass is
            // passed as the actionClass argument.
            instance.init(
                    context.getApplicationContext(),
                    locale,
                    params.appKey,
                    params.levelClass,
                    params.exerciseClass, params.useInternalData);
        }
        return instance;
    }

    /**
     * Must run before any method that reads context, since every loader and resource call goes
     * through it.
     */
    public void init(Context context, String locale, String appKey, Class levelClass, Class actionClass, boolean useInternalData) {
        this.context = context;

        // Writes the locale back, so getInstance and loadGuideTips read the same value later.
        UserPrefs.setPrefString(context, "td_locale", locale);
        ThirtyDayManager.appKey = appKey;
        this.levelClass = levelClass;
        this.actionClass = actionClass;
        this.useInternalData = useInternalData;
        EventLogger.appKey = appKey;
        setupHook();

        // context is already set at this point, which loadCategories needs to read its string
        // arrays.
        loadCategories();

        initActionIdMap();
    }

    public void setDataListener(DataListener dataListener) {
        this.dataListener = dataListener;
    }

    /**
     * Collects action ids from raw asset text by pattern, without parsing the JSON structure.
     */
    public HashMap<Integer, Integer> parseActionIds(String path) {
        HashMap<Integer, Integer> actionIds = new HashMap<>();
        String content = ThirtyDayUtils.readDecryptedAsset(context, path);
        try {
            // The lazy group takes everything between "actionId": and the next comma. For example,
            // "actionId": 12, captures " 12", which becomes 12 once spaces are removed.
            String regex = "\"actionId\":(.*?),";
            Pattern compile = Pattern.compile(regex);
            Matcher matcher = compile.matcher(content);
            while (matcher.find()) {
                String idString = matcher.group(1);
                if (idString != null) {
                    int id = Integer.parseInt(idString.replace(" ", ""));
                    // Key and value are both the id, so a repeated id collapses into one entry.
                    actionIds.put(id, id);
                }
            }
        } catch (Exception e) {
            // A capture that is not an integer throws and ends the scan, and the ids found before
            // it are returned.
            EventLogger.logException(context, "App-getLevelData", e, false);
            e.printStackTrace();
        }

        return actionIds;
    }

    /**
     * Sets the flags on the singleton field rather than on this; through getInstance they are the
     * same object.
     */
    public void markAllReady() {
        ThirtyDayManager manager = instance;
        manager.exercisesReady = true;
        manager.levelsReady = true;
        manager.guideTipsReady = true;
    }

    public interface ActionListener {
        void onAction();
    }

    public void showAppNameDialog(Context context, String appName) {
        AppNameDialog.getInstance().show(context, context.getString(R.string.app_name));
    }

    /**
     * setSpeakerMute toggles, so enabling unmutes a muted voice and disabling mutes a voice that
     * is on.
     */
    public void setTtsEnabled(boolean enabled) {
        if (enabled) {
            if (EventTracker.getInstance().isSpeakerMuted(context)) {
                EventTracker.getInstance().setSpeakerMute(context, true);
            }
        } else {
            if (!EventTracker.getInstance().isSpeakerMuted(context)) {
                EventTracker.getInstance().setSpeakerMute(context, true);
            }
        }
    }
}
