/*
 * Runs one workout on screen. initViews builds a shared ExerciseState from the intent, and
 * showPage swaps a fresh page fragment into the content area for each step. Pages report back
 * through the callback methods (onIndexSelected, onActionCompleted, advanceStep, changeAction),
 * which move the state's index and then pick the next page. Each page reads the state when it
 * starts, so the index must move before showPage is called. Ending the last exercise saves a
 * WorkoutRecord and opens either the result screen or the completion dialog; the back key pauses
 * the page and opens a quit dialog, whose listener callbacks close the screen.
 */
package com.cylalor.thirtydaylib.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.cylalor.thirtydaylib.R;
import com.cylalor.thirtydaylib.ThirtyDayManager;
import com.cylalor.thirtydaylib.base.BaseActivity;
import com.cylalor.thirtydaylib.utils.LocaleUtil;
import com.cylalor.thirtydaylib.utils.SoundPlayer;
import com.cylalor.thirtydaylib.utils.ThirtyDayUtils;
import com.cylalor.thirtydaylib.utils.UserPrefs;
import com.cylalor.thirtydaylib.utils.WorkoutDataCache;
import com.cylalor.thirtydaylib.views.CompleteDialogFragment;
import com.cylalor.thirtydaylib.views.ExitDialogFragment;
import com.cylalor.thirtydaylib.views.ProPlanExitDialogFragment;
import com.zj.lib.guidetips.CoachTip;
import com.zj.lib.guidetips.Exercise;
import com.zj.lib.guidetips.GuideTipsLoader;
import com.zj.lib.tts.EventTracker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ActionFragment;
import unnamed.ActionItem;
import unnamed.ActionInfo;
import unnamed.ActionMeta;
import unnamed.AppState;
import unnamed.BaseFragment;
import unnamed.CoachWorkoutFragment;
import unnamed.ExerciseItem;
import unnamed.ExerciseItem2;
import unnamed.PlanHelper;
import unnamed.RestTimerFragment;
import unnamed.RewardAdManager;
import unnamed.WarmUpFragment;
import unnamed.WorkoutData;
import unnamed.WorkoutInfo;
import unnamed.WorkoutRecord;
import unnamed.WorkoutSaveTask;

/**
 * The workout player. It takes the workout from the intent (KEY_DATA, a WorkoutInfo) and shows its
 * pages in turn: the ready countdown, then each exercise with a rest before the next one. At the end
 * the workout is saved and the result screen (ThirtyDayManager.actionClass) opens.
 */
public class LWDoActionActivity extends BaseActivity implements BaseFragment.ExerciseFragmentCallback,
        ExitDialogFragment.ExitDialogListener, ProPlanExitDialogFragment.ExitListener, CompleteDialogFragment.CompleteListener {
    /**
     * Keys read from the starting intent and passed on to the result screen. KEY_DATA carries the
     * WorkoutInfo, KEY_FROM is copied through unchanged, and KEY_SKIPPED_WARM_UP carries
     * warmupSkipped.
     */
    public static final String KEY_DATA = "data";
    public static final String KEY_FROM = "from";
    public static final String KEY_SKIPPED_WARM_UP = "skipped_warm_up";
    /**
     * Used for KEY_FROM when the starting intent has none.
     */
    public static final int FROM_DEFAULT = 0;
    /** Debug starts (DebugActivity): a custom exercise list, or a preset workout in debug mode. */
    public static final String EXTRA_ACTION_LIST = "extra_action_list";
    public static final String EXTRA_IS_CUSTOM = "extra_is_custom";
    public static final String EXTRA_WORKOUT = "extra_workout";
    public static final String EXTRA_MODE = "extra_mode";
    public static final int MODE_DEBUG = 1;
    /**
     * Request code that onActivityResult checks; a return from it may show the rewarded ad once.
     */
    public static final int REQUEST_WATCH_VIDEO = 1001;
    /** Request code of the exercise info opened from the ready page. */
    public static int infoSource = 1002;

    /** Pages: the ready countdown, the warm-up prompt, an exercise, a rest. */
    static final int PAGE_READY = 0, PAGE_WARM_UP = 1, PAGE_ACTION = 2, PAGE_REST = 3;

    /**
     * Built once in initViews and read by every page. It stays null only when the intent held no
     * playable workout, and then the screen finishes at once.
     */
    public ExerciseState state;
    /** The step a page asked for (BaseFragment.setCurrentIndex); -1 when none. */
    public int pendingStep = -1;
    /**
     * Copied into the result intent; nothing in this class assigns it, so it stays false unless it
     * is set from outside.
     */
    public boolean warmupSkipped;
    /**
     * The PAGE_ constant last passed to showPage; -1 before the first page.
     */
    private int page = -1;
    /**
     * Set by finishWorkout and onQuit. From then on, showPage and advanceStep do nothing, so a
     * late callback from a page cannot reopen a page.
     */
    private boolean finished;
    private ProgressBar progressBar;
    /**
     * Runs the deferred start task; onDestroy drops anything still queued on it.
     */
    private final Handler handler = new Handler();

    /**
     * What the pages read of the running workout: the exercises, the current one and its
     * exercise data, and the times the workout record is built from.
     */
    public static class ExerciseState implements Serializable {
        /**
         * The workout as passed in. Its title names the saved record, and the object is forwarded
         * to the result screen.
         */
        public WorkoutInfo info;
        /**
         * Only the playable exercises, in order. buildState leaves out section rows, so an index
         * here can differ from the same exercise's position in info.exercises.
         */
        public ArrayList<ExerciseItem2> actions = new ArrayList<>();
        /**
         * Exercise data keyed by action id. buildState assigns the map returned by
         * ThirtyDayManager.loadGuideTips directly.
         */
        public HashMap<Integer, ActionMeta> metas = new HashMap<>();
        /**
         * setIndex keeps currentAction and currentMeta in step with this index, so move it through
         * setIndex.
         */
        public int currentIndex;
        public ExerciseItem2 currentAction;
        /**
         * After each successful setIndex, actionMeta refers to the same object as currentMeta.
         */
        public ActionMeta currentMeta, actionMeta;
        /** The exercise whose rest is running (the one before the current). */
        public ExerciseItem2 restItem;
        /** 3 while the pause panel shows. */
        public int status;
        /**
         * When the workout began (SystemClock.elapsedRealtime); startTime moves forward by each ready and
         * rest time, so the time since startTime is the exercise time.
         */
        public long beginTime;
        public long startTime;
        public long lastTickTime;
        /**
         * Set when the warm-up prompt ends or is skipped.
         */
        public boolean warmUpDone;
        /**
         * Follows the pro-plan rule, evaluated once when the state is built.
         */
        public boolean coachEnabled;
        public boolean coachRestored;
        public boolean restored;
        /**
         * How many exercises from the start count as done. advanceStep only ever raises it, and
         * getCalories and the saved record both read it.
         */
        public int completedCount;
        /**
         * These ids come from ThirtyDayUtils preferences, not from the intent. They key the saved
         * progress, the record and the snooze reminder.
         */
        public int levelId;
        public int categoryId;
        public int dayId;
        public int zoneId;
        /**
         * Replaced on every loadTipsFor call, so it holds the tips of the exercise loaded last.
         */
        public ArrayList<String> cachedTips = new ArrayList<>();

        public ExerciseItem2 getCurrentAction() {
            return currentAction;
        }

        public ActionMeta getCurrentMeta() {
            return currentMeta;
        }

        /** Moves to the exercise at index; an index outside the list changes nothing. */
        public boolean setIndex(int index) {
            if (actions == null || index < 0 || index >= actions.size()) {
                return false;
            }
            currentIndex = index;
            currentAction = actions.get(index);
            currentMeta = metas.get(currentAction.actionId);
            // An exercise with no entry in metas gets a bare meta holding only its id and an empty
            // name, so pages can read currentMeta without a null check.
            if (currentMeta == null) {
                currentMeta = new ActionMeta();
                currentMeta.id = currentAction.actionId;
                currentMeta.name = "";
            }
            actionMeta = currentMeta;
            return true;
        }

        /** The current exercise's animation frames. */
        public List<ExerciseItem> getFrames(Context context) {
            // Looked up through PlanHelper on every call. A missing meta or a missing tip set
            // yields an empty list.
            ActionInfo frames = currentMeta == null ? null : PlanHelper.getActionTips(context, currentMeta.id);
            return frames == null || frames.items == null ? new ArrayList<ExerciseItem>() : frames.items;
        }

        public Bitmap getFrameBitmap(Context context, int index) {
            // The index must be within the size of getFrames; the frame list is fetched again on
            // each call.
            return ThirtyDayUtils.loadBitmap(context, getFrames(context).get(index).getPath());
        }

        public boolean isFirstAction() {
            return currentIndex == 0;
        }

        public boolean isLastAction() {
            // Also true when actions is null. With index 4 in a five-item list this is true, so
            // advanceStep ends the workout there.
            return actions == null || currentIndex >= actions.size() - 1;
        }

        /** A timed exercise counts seconds; the others count repetitions. */
        public boolean isCurrentTimed() {
            return currentAction != null && currentAction.isTimeBased();
        }

        /** Stretches run by time, and their frames play backwards. */
        public boolean isTipsEnabled() {
            return PlanHelper.isStretchId(dayId);
        }

        public boolean isPlanPro() {
            // Decides which dialog appears at completion and on quit, and sets coachEnabled.
            return levelId == 1 && !PlanHelper.isSpecialId(dayId);
        }

        /** The exercise's video address; empty when it has none. */
        public String getActionName(Context context) {
            Exercise exercise = currentAction == null ? null
                    : GuideTipsLoader.getInstance(context).exercises.get(currentAction.actionId);
            return exercise == null || exercise.videoUrl == null ? "" : exercise.videoUrl;
        }

        /** The coach tips of the current exercise, kept in cachedTips. */
        public ArrayList<String> loadTipsFor(Context context) {
            // A new list on each call, so an earlier exercise's tips do not carry over; blank
            // texts are dropped.
            cachedTips = new ArrayList<>();
            List<CoachTip> tips = currentAction == null ? null
                    : GuideTipsLoader.getInstance(context).getCoachTips(currentAction.actionId);
            if (tips != null) {
                for (CoachTip tip : tips) {
                    if (!TextUtils.isEmpty(tip.getText())) {
                        cachedTips.add(tip.getText());
                    }
                }
            }
            return cachedTips;
        }

        /** The first coach tip of the current exercise, spoken on the ready and rest pages. */
        public String getCoachTip(Context context) {
            ArrayList<String> tips = loadTipsFor(context);
            return tips.isEmpty() ? "" : tips.get(0);
        }

        public boolean isCoachTipEnabled() {
            // Reflects the exercise that loadTipsFor last ran for, and is false before any load.
            return !cachedTips.isEmpty();
        }

        /** The rest after an exercise: its own rest time (10 s unless the plan sets one). */
        public int getCoachTipDuration() {
            // advanceStep sets restItem before moving the index, so the rest uses the rest time of
            // the exercise just finished.
            return restItem != null ? restItem.getRestTime() : 10;
        }

        /** Calories of the exercises done: each one's rate times its count or seconds. */
        public double getCalories() {
            double calories = 0;
            // Sums only the first completedCount exercises, capped at the list size; an exercise
            // with no meta adds nothing. Example: rate 0.5 with time 20 plus rate 1.0 with time 10
            // gives 20.
            for (int i = 0; i < completedCount && i < actions.size(); i++) {
                ActionMeta meta = metas.get(actions.get(i).actionId);
                if (meta != null) {
                    calories += meta.kaluli * actions.get(i).time;
                }
            }
            return calories;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.lw_activity_do_action;
    }

    @Override
    public void findViews() {
        progressBar = findViewById(R.id.td_workout_progress);
    }

    @Override
    public void initViews() {
        // Set before anything else. finishWorkout, onQuit and onDestroy clear it.
        AppState.getInstance().isInWorkout = true;
        ThirtyDayManager.getInstance(this).notifyReload();
        // The mine tab's "Keep the screen on".
        if (UserPrefs.getPrefBoolean(this, "keep_screen_on", false)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // As the start does: the voice in the chosen language; engine events go to analytics.
        EventTracker.getInstance().initialize(this, LocaleUtil.getLocaleByIndex(this,
                UserPrefs.getPrefInt(this, "langage_index", -1)), LWDoActionActivity.class, new TtsAnalyticsListener(this));
        state = buildState(getIntent());
        // With no playable workout the screen closes. Returning here skips the progress bar and
        // page setup, both of which need state.
        if (state == null) {
            finish();
            return;
        }
        SoundPlayer.getInstance(this);
        // Posted, so it runs on a later turn of the main loop, after onCreate has returned.
        handler.post(new DoActionDeferredTask(this));
        // Each exercise spans 100 steps of the bar. showPage sets progress to currentIndex * 100,
        // so exercise index 3 of 10 shows 300 of 1000.
        progressBar.setMax(state.actions.size() * 100);
        // The morning warm-up (day -2) opens with its warm-up prompt; the others with the ready countdown.
        showPage(state.dayId == -2 ? PAGE_WARM_UP : PAGE_READY);
    }

    /** The workout of the intent: a plan day, routine or custom list passed as a WorkoutInfo. */
    private ExerciseState buildState(Intent intent) {
        // The normal start. The debug start is tried only when this extra is absent.
        WorkoutInfo info = (WorkoutInfo) intent.getSerializableExtra(KEY_DATA);
        HashMap<Integer, ActionMeta> metas = ThirtyDayManager.getInstance(this).loadGuideTips();
        if (info == null) {
            info = debugWorkout(intent, metas);
        }
        if (info == null || info.exercises == null) {
            return null;
        }
        ExerciseState s = new ExerciseState();
        s.info = info;
        for (ExerciseItem2 item : info.exercises) {
            // Section rows of an exercise list (itemType 0) are not exercises.
            if (item != null && item.itemType != 0) {
                s.actions.add(item);
            }
        }
        // A list made only of section rows counts as no workout. This also keeps actions.size()
        // above zero for the division in advanceStep.
        if (s.actions.isEmpty()) {
            return null;
        }
        s.metas = metas;
        s.levelId = ThirtyDayUtils.getLevelPos(this);
        s.dayId = ThirtyDayUtils.getDayPos(this);
        s.zoneId = ThirtyDayUtils.getZonePos(this);
        s.categoryId = info.type;
        s.coachEnabled = s.isPlanPro();
        s.beginTime = s.startTime = SystemClock.elapsedRealtime();
        // Makes the first exercise current, so the first page has data to read.
        s.setIndex(0);
        return s;
    }

    /** The debug screen's starts: a list of exercises, or a workout (EXTRA_WORKOUT), each counted as its exercise counts. */
    @SuppressWarnings("unchecked")
    private static WorkoutInfo debugWorkout(Intent intent, HashMap<Integer, ActionMeta> metas) {
        ArrayList<ActionItem> items = (ArrayList<ActionItem>) intent.getSerializableExtra(EXTRA_ACTION_LIST);
        WorkoutData workout = (WorkoutData) intent.getSerializableExtra(EXTRA_WORKOUT);
        // A passed list of items wins; the workout's actions are used only when no list was
        // passed.
        if (items == null && workout != null) {
            items = workout.actions;
        }
        if (items == null) {
            return null;
        }
        WorkoutInfo info = new WorkoutInfo();
        info.exercises = new ArrayList<>();
        for (ActionItem item : items) {
            ActionMeta meta = metas.get(item.actionId);
            // Each item becomes an exercise with its amount and, when a meta is known, the meta's
            // unit; otherwise the unit is null.
            info.exercises.add(new ExerciseItem2(item.actionId, item.amount, meta == null ? null : meta.unit));
        }
        return info;
    }

    /** Replaces the page on screen; each page is a new fragment that reads state as it starts. */
    void showPage(int newPage) {
        // Nothing is shown once the workout has ended or the screen is closing, so late timer
        // callbacks from a page are dropped.
        if (finished || isFinishing()) {
            return;
        }
        page = newPage;
        Fragment fragment;
        if (newPage == PAGE_READY) {
            fragment = new CoachWorkoutFragment();
        } else if (newPage == PAGE_WARM_UP) {
            fragment = new WarmUpFragment();
        } else if (newPage == PAGE_REST) {
            fragment = new RestTimerFragment();
        } else {
            // The rest's "+20 s" may be used once per exercise.
            UserPrefs.setPrefBoolean(this, "has_add_rest_time_curr_exercise", false);
            fragment = new ActionFragment();
        }
        ((BaseFragment) fragment).setListener(this);
        // replace removes the old page. commitAllowingStateLoss lets a timer-driven switch go
        // through after state was saved, but that switch is lost if the activity is recreated.
        getSupportFragmentManager().beginTransaction().replace(R.id.ly_do_action_content, fragment, "page" + newPage)
                .commitAllowingStateLoss();
        // Progress follows the index, so on the rest page the bar already stands at the start of
        // the next exercise.
        progressBar.setProgress(state.currentIndex * 100);
    }

    BaseFragment currentPage() {
        // The fragment now in the content area, or null before the first commit has run.
        return (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.ly_do_action_content);
    }

    /** A page reports its end: 0 the ready countdown, 1 an exercise stopped, 2 the rest. */
    @Override
    public void onIndexSelected(int code) {
        // Any other code, including 1, changes no page here.
        if (code == 0 || code == 2) {
            showPage(PAGE_ACTION);
        }
    }

    /** The warm-up prompt is done or skipped: the first exercise starts with its own countdown. */
    public void onActionCompleted() {
        state.warmUpDone = true;
        showPage(PAGE_ACTION);
    }

    /** The current exercise is done: the rest before the next one, or the end of the workout. */
    public void advanceStep(boolean skipRest) {
        if (finished) {
            return;
        }
        // max keeps the count from dropping after going back with changeAction. With 5 done and
        // currentIndex 2, it stays 5.
        state.completedCount = Math.max(state.completedCount, state.currentIndex + 1);
        // Integer percent of the exercises done: 3 of 8 gives 37.
        saveProgress(state.completedCount * 100 / state.actions.size());
        if (state.isLastAction()) {
            finishWorkout();
            return;
        }
        // Kept before moving on, so the rest page reads the rest time of the exercise just done.
        state.restItem = state.getCurrentAction();
        state.setIndex(state.currentIndex + 1);
        showPage(skipRest ? PAGE_ACTION : PAGE_REST);
    }

    /** Previous or next exercise from the exercise page; the ends of the list stay put. */
    public void changeAction(boolean next, boolean keepRest) {
        // setIndex refuses a step past either end, and then no page change happens. completedCount
        // is left unchanged.
        if (state.setIndex(state.currentIndex + (next ? 1 : -1))) {
            showPage(PAGE_ACTION);
        }
    }

    /** The exercise page's progress bar in the host: it follows the exercises done. */
    public void resetSecondaryProgress() {
        progressBar.setSecondaryProgress(state.currentIndex * 100);
    }

    /** The day's progress on the home tab: the share of its exercises done, in percent. */
    private void saveProgress(int percent) {
        ThirtyDayUtils.saveExerciseProgress(this, state.levelId, state.dayId, state.zoneId, percent);
    }

    /** Saves the workout, then shows the day's sections (pro plan) or opens the result. */
    void finishWorkout() {
        // Set first, so callbacks still coming from the last page are ignored by showPage and
        // advanceStep.
        finished = true;
        AppState.getInstance().isInWorkout = false;
        long now = SystemClock.elapsedRealtime();
        long end = System.currentTimeMillis();
        // workTime is the time since startTime; restTime is the rest of the whole span, which
        // equals startTime minus beginTime. Example: startTime 90 s after beginTime and now 600 s
        // after beginTime gives work 510 s and rest 90 s. Math.max keeps both values at zero or
        // above.
        long workTime = Math.max(0, now - state.startTime);
        long restTime = Math.max(0, now - state.beginTime - workTime);
        // Zone 2 stores the chosen trouble zone; every other zone stores 1000. The snooze reminder
        // uses the same rule.
        int sequence = state.zoneId == 2 ? WorkoutDataCache.getTroubleZone(this) : 1000;
        // The start is the wall-clock end minus the elapsed time since beginTime, so both ends of
        // the record are wall-clock times.
        WorkoutRecord record = new WorkoutRecord(end - (now - state.beginTime), end, workTime, restTime, state.categoryId,
                state.levelId, state.dayId, state.zoneId, sequence, state.currentIndex, state.actions.size(),
                state.completedCount, state.getCalories(), 100);
        // The record is named by the workout title, or by the day id when the workout has no
        // title.
        new WorkoutSaveTask(this, state.info.title == null ? "" + state.dayId : state.info.title, record).run();
        ThirtyDayUtils.updateLastDay(this);
        // The reminder counts the days since the last workout from it (ReminderNotifier).
        UserPrefs.setPrefLong(this, "last_exercise_time", end);
        SoundPlayer.getInstance(this).playSound(SoundPlayer.whistleSoundId);
        // In the pro plan the completion dialog opens; its onNext leads to the result screen and
        // its onClose only finishes.
        if (state.isPlanPro()) {
            CompleteDialogFragment.newInstance(state.dayId).show(getSupportFragmentManager(), "CompleteDialogFragment");
        } else {
            openResult();
        }
    }

    void openResult() {
        // The result screen is optional; without one the screen just finishes.
        Class resultClass = ThirtyDayManager.getInstance(this).actionClass;
        if (resultClass != null) {
            Intent intent = new Intent(this, resultClass);
            intent.putExtra(KEY_DATA, state.info);
            intent.putExtra(KEY_FROM, getIntent().getIntExtra(KEY_FROM, FROM_DEFAULT));
            intent.putExtra(KEY_SKIPPED_WARM_UP, warmupSkipped);
            startActivity(intent);
        }
        finish();
    }

    /** Back pauses the page and asks whether to quit: the plain quit dialog, or the pro plan's. */
    @Override
    public void onBackPressed() {
        // The page is paused first, so its timer stops while the dialog is up.
        BaseFragment fragment = currentPage();
        if (fragment != null) {
            fragment.onPauseStart();
        }
        if (state != null && state.isPlanPro()) {
            ProPlanExitDialogFragment.newInstance().show(getSupportFragmentManager(), "ProPlanExitDialogFragment");
        } else {
            ExitDialogFragment.newInstance().show(getSupportFragmentManager(), "ExitDialogFragment");
        }
    }

    /** The quit dialog closed without quitting: the page goes on. */
    @Override
    public void dismiss() {
        BaseFragment fragment = currentPage();
        // The page resumes only if the workout is still on, the page is attached and its own pause
        // panel is closed. Otherwise the page stays paused.
        if (!finished && fragment != null && fragment.isAdded() && !fragment.isPausePanelShowing()) {
            fragment.onPauseEnd();
        }
    }

    @Override
    public void cancel() {
    }

    /**
     * Quit: the progress made so far stays; the workout is not saved. The page the workout was opened
     * from (levelClass) opens again, told that the user is back from a workout.
     */
    @Override
    public void onQuit() {
        // Unlike finishWorkout, no record is saved here; saveProgress has already stored the share
        // done so far.
        finished = true;
        AppState.getInstance().isInWorkout = false;
        if (ThirtyDayManager.getInstance(this).levelClass != null) {
            startActivity(new Intent(this, ThirtyDayManager.getInstance(this).levelClass).putExtra("EXTRA_BACK_FROM_DO_ACTION", true));
        }
        finish();
    }

    /** Snooze: quit now and be reminded of this workout later. */
    @Override
    public void onSnooze() {
        // Stores which day the reminder should point to.
        UserPrefs.setIntPref(this, "snooze_level", state.levelId);
        UserPrefs.setIntPref(this, "snooze_day", state.dayId);
        UserPrefs.setIntPref(this, "snooze_zone", state.zoneId);
        UserPrefs.setIntPref(this, "snooze_trouble_zone_id", state.zoneId == 2 ? WorkoutDataCache.getTroubleZone(this) : 1000);
        // The host's callback, if one is set, runs before the screen quits.
        if (ThirtyDayManager.getInstance(this).getCallback() != null) {
            ThirtyDayManager.getInstance(this).getCallback().onCallback();
        }
        onQuit();
    }

    @Override
    public void onNext() {
        // Reached from the completion dialog; the result screen comes next.
        openResult();
    }

    @Override
    public void onClose() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_WATCH_VIDEO && !UserPrefs.getPrefBoolean(this, "has_show_watch_video_back_full", false)) {
            // The ad preloaded while the video played (FullScreenAdListener) shows once.
            RewardAdManager.getInstance().show(this, new WatchVideoBackAdListener(this));
        }
    }

    @Override
    protected void onDestroy() {
        // Cleared here as well, so a screen closed by the system does not leave the flag set.
        // Pending handler tasks are dropped so none runs on a destroyed screen.
        AppState.getInstance().isInWorkout = false;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void setupActionBar() {
    }

    @Override
    public String getPageName() {
        return "LWDoActionActivity";
    }
}
